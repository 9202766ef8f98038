/*
 * Shows a bottom-anchored confirmation sheet that summarizes a trailing-stop order from a
 * TradeConfirmItem before it is placed. onCreate inflates the binding and pins the window to the
 * bottom at full screen width. It then fills in the pair, side, track delta, price delta,
 * turnover, activation price and fee. Pressing confirm passes the dialog to the dismiss action and
 * then closes it. The close icon only dismisses, so the listener is never called on that path.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogTrailingStopTradeConfirmBinding
import com.obvator.poloniex.utils.SuperLabelUtils
import app.trade.confirm.TrailingStopTradeConfirmDismissAction

@SuppressLint("SetTextI18n")
class TrailingStopTradeConfirmDialog constructor(
  context: Context,
  private val tradeConfirmItem: TradeConfirmItem,
  val preferences: SharedPreferences?,
  private val feeHighlight: Boolean,
  val listener: TrailingStopTradeConfirmDismissAction
) : Dialog(context, R.style.bottom_trade_dialog) {

  /**
   * Assigned in onCreate, so reading it before the dialog is created throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: DialogTrailingStopTradeConfirmBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DialogTrailingStopTradeConfirmBinding.inflate(LayoutInflater.from(context))
    setContentView(binding.root)
    // Bottom gravity plus full screen width makes the dialog sit like a sheet along the bottom
    // edge.
    window?.attributes?.gravity = Gravity.BOTTOM
    window?.attributes?.width = ScreenUtils.getScreenWidth()
    window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
    with(tradeConfirmItem) {
      // The symbol is read as base and quote joined by an underscore, so "BTC_USDT" gives base BTC
      // and quote USDT.
      val base = symbol.split("_")[0]
      val quote = symbol.split("_")[1]
      binding.tvSymbol.setText("$base/$quote")
      if (isBuy) {
        context.getThemeColorOrNull(R.attr.design_greenLine)?.let {
          binding.tvType.setTextColor(it)
        }
        binding.tvType.text =
          "${context.getString(R.string.trailing_stop)} ${context.getString(R.string.buy)}"
      } else {
        context.getThemeColorOrNull(R.attr.design_redLine)?.let { binding.tvType.setTextColor(it) }
        binding.tvType.text =
          "${context.getString(R.string.trailing_stop)} ${context.getString(R.string.sell)}"
      }

      // A track delta containing "%" is shown as it stands in semibold. Any other value is treated
      // as an absolute amount, so "50" becomes "50 USDT" in regular weight. A null track delta
      // leaves the view untouched.
      trackDelta?.let {
        if (!it.contains("%")) {
          binding.tvTrackDelta.text = "$it $quote"
          binding.tvTrackDelta.typeface = ResourcesCompat.getFont(context, R.font.design_sourcesans3_regular)
        } else {
          binding.tvTrackDelta.text = it
          binding.tvTrackDelta.typeface = ResourcesCompat.getFont(context, R.font.design_sourcesans3_semibold)
        }
      }

      // A null priceDelta means the market price. A buy then shows quantity in the quote
      // currency. A sell relabels the hint and shows amount in the base currency.
      if (priceDelta == null) {
        binding.tvPriceDelta.text = context.getString(R.string.market_price)
        if (isBuy) {
          binding.tvTurnover.text = "$quantity $quote"
        } else {
          binding.tvTurnoverHint.text = context.getString(R.string.amount)
          binding.tvTurnover.text = "$totalAmount $base"
        }
      } else {
        // With a price delta set, turnover is always shown as an amount in the base currency,
        // whatever the side.
        binding.tvTurnoverHint.text = context.getString(R.string.amount)
        if (priceDelta.contains("%")) {
          binding.tvPriceDelta.text = priceDelta
        } else {
          binding.tvPriceDelta.text = "$priceDelta $quote"
        }
        binding.tvTurnover.text = "$totalAmount $base"
      }

      if (activationPrice == null) {
        binding.tvActivationPrice.text = context.getString(R.string.market_price)
      } else {
        // Only the exact string "GTE" shows ≥. Any other operator value, including null, shows ≤.
        if (operator == "GTE") {
          binding.tvActivationPrice.text = "≥ $activationPrice $quote"
        } else {
          binding.tvActivationPrice.text = "≤ $activationPrice $quote"
        }
      }

      binding.tvFee.text = fee

      if (feeHighlight) {
        binding.tvFee.setTextColor(ContextCompat.getColor(context, R.color.design_orange200))
      }

      // The super label appears only when the fee is highlighted and the fee view is currently
      // visible.
      SuperLabelUtils.setLabelVisible(binding.tvSuper, feeHighlight && binding.tvFee.isVisible)

      binding.tvConfirm.text = if (isBuy) {
        context.getString(R.string.confirm_buy_order)
      } else {
        context.getString(R.string.confirm_sell_order)
      }

      // The listener runs before dismiss, so the action receives the dialog while it is still
      // showing.
      binding.tvConfirm.setOnClickListener {
        listener(this@TrailingStopTradeConfirmDialog)
        dismiss()
      }

      binding.ivClose.setOnClickListener {
        dismiss()
      }
    }
  }
}
