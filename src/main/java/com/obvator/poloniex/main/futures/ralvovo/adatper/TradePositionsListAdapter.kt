/*
 * Shows futures positions as RecyclerView rows, one row per PositionEntity. A caller hands in a
 * new list through submitList. DiffUtil, driven by DiffCallback, compares it with the current
 * items and notifies the adapter. onBindViewHolder then fills each row from the entity and its
 * kuMexInfo, formatting prices with the contract precision or 2 when kuMexInfo is absent. The
 * three constructor flags decide which buttons and fields each row shows, and taps go back to the
 * caller through onStopAction and onItemAction.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import android.annotation.SuppressLint
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.prefixIfPresent
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PositionEntity
import com.velrivex.poloniex.domain.utils.extensions.wrapWithColorFont
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemTraderPositionsBinding
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The boolean flags are read on every bind, so they apply to all rows alike. The callbacks receive
 * the bound PositionEntity plus an action value describing what was tapped.
 */
class TradePositionsListAdapter(
    val showActionButtons: Boolean,
    val showStopEditIcon: Boolean,
    val showCloseButton: Boolean,
    val onItemAction: (PositionEntity, MyOrderItemActionType) -> Any?,
    val onStopAction: (PositionEntity, KuMexInfo, StopOrderAction) -> Any?,
    val onPositionSelected: ((PositionEntity) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replace this only through submitList, so the list stays in step with the change
     * notifications the adapter sends.
     */
    var items: List<PositionEntity> = listOf()

    fun submitList(list: List<PositionEntity>) {
        // The diff has to be computed while items still holds the old list. items is swapped
        // before dispatchUpdatesTo so that any rebind triggered by the dispatch reads the new
        // entries.
        val result = DiffUtil.calculateDiff(DiffCallback(items, list))
        items = list
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(
        ItemTraderPositionsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // The row is looked up by the holder's layoutPosition rather than the position argument.
        val item = items[holder.layoutPosition]
        holder.binding.apply {
            // A new formatter is built on each bind; it is used only for the opening time further
            // down.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // The currency label from xbtToBtc on the settle currency is appended in parentheses
            // to the price, margin and PnL hints.
            val xbt2btcStr = item.kuMexInfo?.sCcy.xbtToBtc()
            tvEntryPriceHint.text = root.context.getString(R.string.entry_price) + "(" + xbt2btcStr + ")"
            tvMarginHint.text = root.context.getString(R.string.position_margin) + "(" + xbt2btcStr + ")"
            tvMarkPriceHint.text = root.context.getString(R.string.mark_price) + "(" + xbt2btcStr + ")"
            tvLiqPriceHint.text = root.context.getString(R.string.liquidation_price) + "(" + xbt2btcStr + ")"
            tvAmountHint.text = root.context.getString(R.string.amount) + "(" +
                item.kuMexInfo?.getAmountUnit(root.context) + ")"
            tvUnrealisedPlHint.text = root.context.getString(R.string.unrealised_pl) +
                "(" +
                xbt2btcStr +
                ")"
            tvSymbol.text = item.kuMexInfo?.showSymbol(root.context) ?: "--"

            // A buy-side row gets "B" on a green rounded tag and a sell-side row gets "S" on a red
            // one. The amount's final text color is the greenLine or redLine theme color, falling
            // back to the GRN900 or RED900 resource.
            if (item.isBuyMore()) {
                tvSide.text = "B"
                root.context.getThemeColorOrNull(R.attr.design_greenFill)?.let { color ->
                    tvSide.background = DrawableUtils.createRoundedDrawable(
                        ViewUtils.dpToPixels(2f), color.toInt()
                    )
                    tvAmount.setTextColor(color.toInt())
                }
                tvAmount.text = item.kuMexInfo?.getAmountShowWithoutUnit(item.currentQty, item.markPrice, true)
                tvAmount.setTextColor(getThemeColor(R.attr.design_greenLine, root.context, R.color.design_GRN900))
            } else {
                tvSide.text = "S"
                root.context.getThemeColorOrNull(R.attr.design_redFill)?.let { color ->
                    tvSide.background = DrawableUtils.createRoundedDrawable(
                        ViewUtils.dpToPixels(2f), color.toInt()
                    )
                    tvAmount.setTextColor(color.toInt())
                }
                tvAmount.text = item.kuMexInfo?.getAmountShowWithoutUnit(item.currentQty, item.markPrice, true)
                tvAmount.setTextColor(getThemeColor(R.attr.design_redLine, root.context, R.color.design_RED900))
            }

            root.context.getThemeColorOrNull(R.attr.design_orangeTagBackground)?.let { color ->
                tvMarginLevrage.background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(2f), color.toInt())
            }

            // The tag text is the localized cross or isolated label, a space, then leverDisplay.
            val marginMode = if (item.isMarginCross()) {
                root.context.getString(R.string.future_cross)
            } else {
                root.context.getString(R.string.future_isolated)
            }
            tvMarginLevrage.text = marginMode + " " + item.leverDisplay
            // Entry, mark and liquidation prices all use contractPricePrecision as both precision
            // arguments, with 2 as the fallback.
            tvEntryPrice.text = MoneyFormatter.formatCrypto(
                root.context,
                item.avgEntryPrice,
                item.kuMexInfo?.contractPricePrecision() ?: 2,
                item.kuMexInfo?.contractPricePrecision() ?: 2,
                true
            )

            // Margin shows maintMargin at the settle-currency precision rather than the price
            // precision.
            tvMargin.text = MoneyFormatter.formatCrypto(
                root.context,
                item.maintMargin,
                item.kuMexInfo?.getPrecisionBySettleCurrency() ?: 2,
                item.kuMexInfo?.getPrecisionBySettleCurrency() ?: 2
            )

            tvMarkPrice.text = MoneyFormatter.formatCrypto(
                root.context,
                item.markPrice,
                item.kuMexInfo?.contractPricePrecision() ?: 2,
                item.kuMexInfo?.contractPricePrecision() ?: 2,
                true
            )

            tvLiqPrice.text = MoneyFormatter.formatCrypto(
                root.context,
                item.liquidationPrice,
                item.kuMexInfo?.contractPricePrecision() ?: 2,
                item.kuMexInfo?.contractPricePrecision() ?: 2,
                true
            )
            // When unrealisedPnl is null, tvUnrealisedPl is not assigned in this bind.
            val unrealisedPnl = item.unrealisedPnl
            if (unrealisedPnl != null) {
                // This is a strict-negative test: the value must be at or below zero and not
                // compare equal to zero. For example, -0.5 takes this branch with no prefix, while
                // 0 and 0.5 take the other branch and get "+ " prepended by prefixIfPresent. Both
                // branches use the same formatting arguments.
                if (unrealisedPnl <= BigDecimal.ZERO && unrealisedPnl.compareTo(BigDecimal.ZERO) != 0) {
                    tvUnrealisedPl.text = MoneyFormatter.format(
                        root.context,
                        item.unrealisedPnl,
                        "",
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.RAW,
                        true,
                        item.getPrecisionBySettleCurrency(item.kuMexInfo),
                        item.getPrecisionBySettleCurrency(item.kuMexInfo)
                    )
                } else {
                    tvUnrealisedPl.text = MoneyFormatter.format(
                        root.context,
                        item.unrealisedPnl,
                        "",
                        MoneyFormatter.CurrencyType.CRYPTO,
                        MoneyFormatter.MoneyFormat.RAW,
                        true,
                        item.getPrecisionBySettleCurrency(item.kuMexInfo),
                        item.getPrecisionBySettleCurrency(item.kuMexInfo)
                    ).prefixIfPresent("+ ")
                }
            }

            // Take-profit comes from kumexUpOrder and stop-loss from kumexDownOrder. When either
            // order is missing, its stop price is passed as null.
            val takeProfitOrderPriceStr = MoneyFormatter.formatCrypto(
                root.context,
                item.kumexUpOrder?.stopPrice,
                item.kuMexInfo?.contractPricePrecision() ?: 2,
                item.kuMexInfo?.contractPricePrecision() ?: 2
            )

            val stopLossOrderPriceStr = MoneyFormatter.formatCrypto(
                root.context,
                item.kumexDownOrder?.stopPrice,
                item.kuMexInfo?.contractPricePrecision() ?: 2,
                item.kuMexInfo?.contractPricePrecision() ?: 2
            )
            // "--" is treated as the no-price text. A price is colored green or red only when it
            // is present and stop editing is enabled; otherwise it uses the text900 color.
            val takeProfitColor = if (takeProfitOrderPriceStr != "--" && showStopEditIcon) {
                root.context.getThemeColorOrNull(R.attr.design_greenLine)
            } else {
                root.context.getThemeColorOrNull(R.attr.design_text900)
            }
            val stopLossColor = if (stopLossOrderPriceStr != "--" && showStopEditIcon) {
                root.context.getThemeColorOrNull(R.attr.design_redLine)
            } else {
                root.context.getThemeColorOrNull(R.attr.design_text900)
            }
            // The two prices are joined as "takeProfit/stopLoss", each wrapped in its own font
            // color, and parsed as HTML with flag 0, which is Html.FROM_HTML_MODE_LEGACY.
            tvStop.text = Html.fromHtml(
                takeProfitOrderPriceStr.wrapWithColorFont(takeProfitColor) +
                    "/" + stopLossOrderPriceStr.wrapWithColorFont(stopLossColor),
                0
            )
            // With action buttons shown, the limit and market buttons replace the opening-time
            // field.
            if (showActionButtons) {
                btLimit.visibility = View.VISIBLE
                btMarket.visibility = View.VISIBLE
                tvOpenHint.visibility = View.GONE
                tvOpen.visibility = View.GONE
                tvStop.maxWidth = ViewUtils.dpToPixels(250f)
            } else {
                btLimit.visibility = View.GONE
                btMarket.visibility = View.GONE
                tvOpenHint.visibility = View.VISIBLE
                tvOpen.visibility = View.VISIBLE
                // The timestamp is passed to Date as epoch milliseconds. A null timestamp leaves
                // tvOpen's text unchanged.
                item.openingTimestamp?.let {
                    tvOpen.text = dateFormat.format(Date(it.toLong()))
                }
            }

            if (showStopEditIcon) {
                ivStopEdit.visibility = View.VISIBLE
            } else {
                ivStopEdit.visibility = View.GONE
            }
            // Listeners are set on every bind and capture this row's item and info. When kuMexInfo
            // is null they are cleared, so a recycled row cannot fire the callbacks of a position
            // it showed earlier.
            item.kuMexInfo?.let { info ->
                ivStopEdit.setOnClickListener { onStopAction.invoke(item, info, StopOrderAction.EDIT_STOP_ACTION) }
                btLimit.setOnClickListener { onStopAction.invoke(item, info, StopOrderAction.SET_TAKE_PROFIT_ACTION) }
                btMarket.setOnClickListener { onStopAction.invoke(item, info, StopOrderAction.SET_STOP_LOSS_ACTION) }
            } ?: run {
                ivStopEdit.setOnClickListener(null)
                btLimit.setOnClickListener(null)
                btMarket.setOnClickListener(null)
            }

            if (item.bottomLineVisible) {
                lineBottom.visibility = View.VISIBLE
            } else {
                lineBottom.visibility = View.GONE
            }
            // This block runs after the action-button block, so a visible close button hides the
            // opening-time field again even when showActionButtons is false.
            if (showCloseButton) {
                tvOpenHint.visibility = View.GONE
                tvOpen.visibility = View.GONE
                tvStop.maxWidth = ViewUtils.dpToPixels(250f)
                btnClose.visibility = View.VISIBLE
                btnClose.setOnClickListener {
                    onItemAction.invoke(item, MyOrderItemActionType.CloseAction)
                }
            } else {
                btnClose.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Holds the generated binding so onBindViewHolder can reach the row's views directly.
     */
    inner class ViewHolder(itemBinding: ItemTraderPositionsBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemTraderPositionsBinding = itemBinding
    }

    /**
     * Built fresh by submitList for each update, with the adapter's current list as old and the
     * submitted one as new.
     */
    class DiffCallback(val oldList: List<PositionEntity>, val newList: List<PositionEntity>) :
        DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Contents are compared through toString output, so only a change that shows up in that
         * string causes the row to rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.toString() == new.toString()
        }

        /**
         * Rows are matched by symbolUnified alone, so two entries with the same symbol count as
         * the same item when the diff pairs old and new positions.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.symbolUnified == new.symbolUnified
        }
    }
}
