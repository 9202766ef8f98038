/*
 * Clears a percent selection when the user focuses the matching price input, so typed text and a
 * chosen percentage are not both in effect. Action 0 handles the stop-loss side and any other
 * action the stop-profit side. Nothing happens on focus loss, or when the progress view has
 * nothing set. The binding is asserted non-null, so focus events must arrive while the activity's
 * binding exists.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.view.View
import android.view.ViewGroup
import com.obvator.poloniex.utils.DrawableUtils

internal class StopProfitLossFocusListener(
  private val activity: StopProfitLossDialogActivity,
  val action: Int
)
  : View.OnFocusChangeListener {
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    when (action) {
      0 -> {
        if (hasFocus) {
          if (activity.binding!!.stopLossProgress.haveSet) {
            activity.binding!!.stopLossInput.setCurrentText("")
            // Reset every percent item back to its unselected look
            val progressView = activity.binding!!.stopLossProgress
            progressView.hasSelection = false
            // Each child of the container must be a ViewGroup whose first child is the visible
            // item. Any other child type throws on the cast.
            val childCount = progressView.mBinding.progressContainer.childCount
            for (i in 0 until childCount) {
              val item = (progressView.mBinding.progressContainer.getChildAt(i) as ViewGroup).getChildAt(0)
              item.alpha = 1.0f
              item.background = DrawableUtils.createRoundedDrawable(1.0f, progressView.defaultColor)
            }
          }
        }
      }
      else -> {
        if (hasFocus) {
          if (activity.binding!!.stopProfitProgress.haveSet) {
            activity.binding!!.stopProfitInput.setCurrentText("")
            // This side calls the progress view's clear() instead of resetting each item by hand
            // as the stop-loss side does.
            activity.binding!!.stopProfitProgress.clear()
          }
        }
      }
    }
  }
}
