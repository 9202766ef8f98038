/*
 * Builds a bottom-sheet dialog showing the buy and sell legs of one arbitrage match pair. The
 * constructor inflates the layout, makes the sheet container transparent, and lets the close
 * button or a tap outside dismiss it. It then fills the buy column and then the sell column, each
 * on its own. A leg with a positive trade time shows its order and trade figures. A leg without
 * one shows the pair's match status and dashes. The init block only fills the dialog and never
 * shows it, so showing it is left to whoever reads the dialog field.
 */
package com.obvator.poloniex.main.strategy

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.strategy.StrategyBotMatchOrderPair
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.StrategyBotArbitrageSheetBinding
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

class StrategyBotArbitrageSheet(context: Context, item: StrategyBotMatchOrderPair, baseCurrency: String) {

    /**
     * Declared before the init block, so it already exists when init configures it, because
     * property initializers and init blocks run in declaration order.
     */
    val dialog = ExpandableBottomSheetDialog(context)

    init {
        val contentView = StrategyBotArbitrageSheetBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(contentView.root)
        // Clears the background of the bottom-sheet container so only the inflated layout's own
        // background is drawn. The safe call skips this if that view id is not present.
        dialog.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        dialog.setCanceledOnTouchOutside(true)
        ViewUtils.onClick(contentView.closeButton) { dialog.dismiss() }

        // One formatter serves both legs and uses the device locale. A numeric tradeAt is
        // formatted as milliseconds since the epoch.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Without a trade on a side, that side shows the match status instead of trade details.
        if (item.buy.tradeAt != null && item.buy.tradeAt!! > 0) {
            contentView.tvBuy.text = context.getString(R.string.grid_limit_buy)
            contentView.tvBuyTime.text = df.format(item.buy.tradeAt)
            contentView.tvBuyOrderPrice.text = "${item.buy.orderPrice} USDT"
            contentView.tvBuyOrderAmount.text = "${item.buy.amount} $baseCurrency"
            contentView.tvBuyPrice.text = "${item.buy.tradePrice} USDT"
            contentView.tvBuyFee.text = "${item.buy.tradeFee} USDT"
            // Amounts are compared as BigDecimal, so scale is ignored ("0.50" equals "0.5"). An
            // order amount of 0.5 with a traded amount of 0.3 gets the partly-filled suffix, while
            // equal amounts get none.
            val filledText =
                if (item.buy.tradeAmount != null && BigDecimal(item.buy.amount) > BigDecimal(item.buy.tradeAmount)) {
                    "(${context.getString(R.string.order_party_filled)})"
                } else {
                    ""
                }
            contentView.tvBuyAmount.text = "${item.buy.tradeAmount} $baseCurrency$filledText"
        } else {
            // Maps the pair-level matchStatus code to a label, and any unlisted code falls back to
            // the empty-data string. The sell leg repeats this same mapping, so a new status must
            // be added in both places.
            contentView.tvBuy.text = context.getString(
                when (item.matchStatus) {
                    1 -> R.string.arbitrage_state_waiting_buy
                    2 -> R.string.arbitrage_state_waiting_sell
                    3 -> R.string.arbitrage_state_waiting_buy_fill
                    4 -> R.string.arbitrage_state_waiting_sell_fill
                    5 -> R.string.arbitrage_state_terminated_market_close
                    6 -> R.string.arbitrage_state_terminated_liquidation
                    7 -> R.string.arbitrage_state_terminated_adl
                    0 -> R.string.arbitrage_state_terminated
                    else -> R.string.default_empty_data
                }
            )
            // Dashes overwrite every detail field so that no value is left blank.
            contentView.tvBuyTime.text = "--"
            contentView.tvBuyOrderPrice.text = "--"
            contentView.tvBuyOrderAmount.text = "--"
            contentView.tvBuyPrice.text = "--"
            contentView.tvBuyFee.text = "--"
            contentView.tvBuyAmount.text = "--"
        }
        // Mirrors the buy leg. Because the legs are checked separately, one can show trade details
        // while the other shows the match status.
        if (item.sell.tradeAt != null && item.sell.tradeAt!! > 0) {
            contentView.tvSell.text = context.getString(R.string.grid_limit_sell)
            contentView.tvSellTime.text = df.format(item.sell.tradeAt)
            contentView.tvSellOrderPrice.text = "${item.sell.orderPrice} USDT"
            contentView.tvSellOrderAmount.text = "${item.sell.amount} $baseCurrency"
            contentView.tvSellPrice.text = "${item.sell.tradePrice} USDT"
            contentView.tvSellFee.text = "${item.sell.tradeFee} USDT"
            // Same partial-fill rule as the buy leg, applied to the sell order's amount and traded
            // amount.
            val filledText =
                if (item.sell.tradeAmount != null && BigDecimal(item.sell.amount) > BigDecimal(item.sell.tradeAmount)) {
                    "(${context.getString(R.string.order_party_filled)})"
                } else {
                    ""
                }
            contentView.tvSellAmount.text = "${item.sell.tradeAmount} $baseCurrency$filledText"
        } else {
            // With no sell trade, this shows the same status label the buy leg would show for this
            // matchStatus.
            contentView.tvSell.text = context.getString(
                when (item.matchStatus) {
                    1 -> R.string.arbitrage_state_waiting_buy
                    2 -> R.string.arbitrage_state_waiting_sell
                    3 -> R.string.arbitrage_state_waiting_buy_fill
                    4 -> R.string.arbitrage_state_waiting_sell_fill
                    5 -> R.string.arbitrage_state_terminated_market_close
                    6 -> R.string.arbitrage_state_terminated_liquidation
                    7 -> R.string.arbitrage_state_terminated_adl
                    0 -> R.string.arbitrage_state_terminated
                    else -> R.string.default_empty_data
                }
            )
            // Dashes fill the sell detail fields in the same way as on the buy side.
            contentView.tvSellTime.text = "--"
            contentView.tvSellOrderPrice.text = "--"
            contentView.tvSellOrderAmount.text = "--"
            contentView.tvSellPrice.text = "--"
            contentView.tvSellFee.text = "--"
            contentView.tvSellAmount.text = "--"
        }
    }
}
