/*
 * Acts as a callable whose work is picked by caseIndex. Case 0 refreshes the countdown label on
 * the subscribe fragment from the product's state and times. Case 1 logs an event and confirms the
 * subscription. Any other index logs an event and opens a dialog that explains the subscription
 * amounts. Once a start or end time has passed, case 0 hides the label, fetches the product again,
 * then cancels the fragment's collectJob and clears it, so later calls depend on that job no
 * longer running.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.text.SpannableStringBuilder
import androidx.core.view.isVisible
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductState
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.earn.formatCountDown

class SubscribeClickAction(
  private val fragment: SpotEarnSubscribeFragment,
  private val item: SpotEarnProductItem,
  private val caseIndex: Int,
): () -> Unit {

  /**
   * Shorthand for the countdown case, caseIndex 0, with the arguments in the other order.
   */
  constructor(item: SpotEarnProductItem, fragment: SpotEarnSubscribeFragment) : this(fragment, item, 0)

  override fun invoke() {
    when (caseIndex) {
      0 -> {
        when (item.productState) {
          SpotEarnProductState.NOT_START -> {
            val currentTime = System.currentTimeMillis()
            // A start time at or before now means there is nothing left to count down to, so the
            // label is hidden and the product is loaded again.
            if (item.subscribeStartTime.toLong() <= currentTime) {
              fragment.binding.tvCountDown.isVisible = false
              fragment.viewModel.getSpotEarnProduct()
              // stop refresh
              fragment.collectJob?.cancel()
              fragment.collectJob = null
            } else {
              // The label reads the coming-soon string, a space, then the time left from now until
              // the start time.
              val countdown = formatCountDown(System.currentTimeMillis(), item.subscribeStartTime.toLong())
              val coming = fragment.getString(R.string.coming_soon)
              val builder = SpannableStringBuilder(coming)
                .append(" ")
                .append(countdown)

              fragment.binding.tvCountDown.isVisible = true
              fragment.binding.tvCountDown.text = builder
            }
          }

          // While selling, exactly one of three outcomes applies: show a countdown, treat the
          // product as ended, or hide the label.
          SpotEarnProductState.SOLDING -> {
            val currentTime = System.currentTimeMillis()
            // countdown only shown within 48 hours of the end time
            if (item.subscribeEndTime.toLong() > currentTime && item.subscribeEndTime.toLong() < 172800000L + currentTime) {
              fragment.binding.tvCountDown.isVisible = true
              fragment.binding.tvCountDown.text =
                formatCountDown(currentTime, item.subscribeEndTime.toLong())
            } else if (item.subscribeEndTime.toLong() > 0 && item.subscribeEndTime.toLong() <= currentTime) {
              fragment.binding.tvCountDown.isVisible = false
              fragment.viewModel.getSpotEarnProduct()
              // stop refresh
              fragment.collectJob?.cancel()
              fragment.collectJob = null
            } else {
              fragment.binding.tvCountDown.isVisible = false
            }
          }

          else -> {}
        }
      }

      1 -> {
        // The event is logged before confirmSubscribe runs.
        SpotEarnSubscribeFragment.trackEvent("Earn_SubscribePage_ConfirmWindow_ConfirmSubscribeButton_Click", item)
        fragment.confirmSubscribe()
      }

      else -> {
        SpotEarnSubscribeFragment.trackEvent("Earn_SubscribePage_SubscriptionAmout_Click", item)
        val context = fragment.requireContext()
        val dialog = FlexiMaxAmountDialog(context)
        dialog.setConfirmButton(context.getString(R.string.i_understand)) { dialog.dismiss() }
        // A null startingQty counts as 0.0, which makes remaining negative by the full
        // minQuantity.
        val startingQty = item.startingQty?.toDouble() ?: 0.0
        val minQuantity = item.minQuantity.toDouble()
        val currency = item.subscribeCurrencyName
        // subscribeScale is passed to formatWithPattern for every amount in the dialog, so all of
        // them use the same scale.
        val scale = item.subscribeScale.toInt()
        dialog.setTitleText(context.getString(R.string.subscribe_amount))
        dialog.contentBinding.tvFirstMinAmount.text = context.getString(
          R.string.flexi_max_first_min_subscribe_amount,
          FormatUtils.formatWithPattern(startingQty, scale, true, true),
          currency,
        )
        // amount left above the minimum quantity
        val remaining = startingQty - minQuantity
        // Example: startingQty 100 and minQuantity 10 give remaining 90, so the rows read "≥90",
        // "10" and "<90", each followed by the currency.
        dialog.contentBinding.tvAboveAmount.text =
          "\u2265" + FormatUtils.formatWithPattern(remaining, scale, true, true) + " " + currency
        dialog.contentBinding.tvMinAmount.text =
          FormatUtils.formatWithPattern(minQuantity, scale, true, true) + " " + currency
        dialog.contentBinding.tvBelowAmount.text =
          "<" + FormatUtils.formatWithPattern(remaining, scale, true, true) + " " + currency
        // The row is the starting quantity, the currency, a hyphen, then the hold-amount string.
        dialog.contentBinding.tvHoldAmount.text =
          FormatUtils.formatWithPattern(startingQty, scale, true, true) + " " + currency + "-" +
            context.getString(R.string.flexi_max_hold_amount)
        dialog.contentBinding.tvAmountTip.text = context.getString(
          R.string.flexi_max_subscribe_amount_tip,
          FormatUtils.formatWithPattern(startingQty, scale, true, true),
          currency,
          FormatUtils.formatWithPattern(minQuantity, scale, true, true),
        )
        // The dialog is shown only after every text is set; its single button just dismisses it.
        dialog.showDialog()
      }
    }

  }
}
