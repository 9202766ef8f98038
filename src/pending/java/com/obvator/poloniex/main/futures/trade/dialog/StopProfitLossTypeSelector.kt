/*
 * Applies results from the stop-profit and stop-loss dialog's popups and inputs to the activity
 * and its view model. Actions 0 and 1 take a popup index, set the loss or profit trigger type, and
 * then refresh that input's label and hint. Action 2, and any other value, take the input's new
 * text, re-evaluate the confirm button, and refresh the profit or loss hint.
 */
package com.obvator.poloniex.main.futures.trade.dialog

internal class StopProfitLossTypeSelector(
  private val activity: StopProfitLossDialogActivity,
  val action: Int
) : (Any?) -> Unit {
  override fun invoke(item: Any?) {
    when (action) {
      // Map the selected popup index to a trigger price type
      0 -> {
        // The item must be an Int. An index outside 0 to 2 leaves downType unchanged but still
        // refreshes the label and hint.
        when (item as Int) {
          0 -> activity.viewModel.downType = "TP"
          1 -> activity.viewModel.downType = "MP"
          2 -> activity.viewModel.downType = "IP"
        }
        activity.binding!!.stopLossInput.setPopText(
            activity.getPriceLabel(activity.viewModel.downType))
        activity.updateStopLossHint(activity.binding!!.stopLossInput.getCurrentText())
      }
      1 -> {
        when (item as Int) {
          0 -> activity.viewModel.upType = "TP"
          1 -> activity.viewModel.upType = "MP"
          2 -> activity.viewModel.upType = "IP"
        }
        activity.binding!!.stopProfitInput.setPopText(
            activity.getPriceLabel(activity.viewModel.upType))
        activity.updateStopProfitHint(activity.binding!!.stopProfitInput.getCurrentText())
      }
      2 -> {
        // This throws ClassCastException if the item isn't a String. It also smart-casts item for
        // the hint call below.
        item as String
        activity.binding!!.btnConfirm.isEnabled = activity.hasInputValue()
        activity.updateStopProfitHint(item)
      }
      else -> {
        item as String
        activity.binding!!.btnConfirm.isEnabled = activity.hasInputValue()
        activity.updateStopLossHint(item)
      }
    }
  }
}
