/*
 * Handles clicks in the order type dialog. Each clickable view gets its own listener, and the
 * action code picks what it does: 0 runs the dialog's info action, 1 dismisses the dialog, and any
 * other value chooses order type 1, 2 or 3. Every branch reports the click to the analytics helper
 * after its own work.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class OrderTypeClickListener(private val dialog: OrderTypeDialog, val action: Int)
  : View.OnClickListener {
  override fun onClick(view: View?) {
    when (action) {
      0 -> {
        dialog.infoAction.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      1 -> {
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      // Report the chosen order type only when it differs from the current one
      2 -> {
        // Action 2 maps to type 1. The label sent is the text currently shown in the matching row.
        if (dialog.currentType != 1)
          dialog.callback.invoke(1, dialog.binding.tvOrderType1.text.toString())
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      3 -> {
        if (dialog.currentType != 2)
          dialog.callback.invoke(2, dialog.binding.tvOrderType2.text.toString())
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
      else -> {
        // Any action above 3, not only 4, lands here and selects type 3.
        if (dialog.currentType != 3)
          dialog.callback.invoke(3, dialog.binding.tvOrderType3.text.toString())
        dialog.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
      }
    }
  }
}
