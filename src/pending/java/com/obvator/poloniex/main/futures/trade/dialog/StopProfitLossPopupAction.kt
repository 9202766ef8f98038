/*
 * Opens the trigger-price-type popup below the stop-profit input (action 0) or the stop-loss input
 * (any other action), starting from the view model's current type for that side. The chosen entry
 * goes to a StopProfitLossTypeSelector with crossed codes: 1 for the profit popup and 0 for the
 * loss popup, which match that selector's branches.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R

internal class StopProfitLossPopupAction(
  private val activity: StopProfitLossDialogActivity,
  val action: Int
) : () -> Unit {
  override fun invoke() {
    when (action) {
      0 -> {
        // The x offset is the screen width minus the popup text width minus the
        // design_four_grid_units dimension. For example, a 1080 px screen, 200 px text and a 32 px
        // dimension give 848 px. The y offset is half a grid unit.
        StopOrderTtriggerTypePopupWindow(activity.binding!!.rootView.context,
            activity.binding!!.stopProfitInput.popTextWidth,
            activity.viewModel.upType,
            StopProfitLossTypeSelector(activity, 1)).showAsDropDown(activity.binding!!.stopProfitInput,
            (ScreenUtils.getScreenWidth() - activity.binding!!.stopProfitInput.popTextWidth - activity.resources.getDimension(R.dimen.design_four_grid_units)).toInt(),
            activity.resources.getDimension(R.dimen.design_half_grid_unit).toInt())
      }
      else -> {
        StopOrderTtriggerTypePopupWindow(activity.binding!!.rootView.context,
            activity.binding!!.stopLossInput.popTextWidth,
            activity.viewModel.downType,
            StopProfitLossTypeSelector(activity, 0)).showAsDropDown(activity.binding!!.stopLossInput,
            (ScreenUtils.getScreenWidth() - activity.binding!!.stopLossInput.popTextWidth - activity.resources.getDimension(R.dimen.design_four_grid_units)).toInt(),
            activity.resources.getDimension(R.dimen.design_half_grid_unit).toInt())
      }
    }
  }
}
