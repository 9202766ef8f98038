/*
 * Handles taps on the part position TP/SL widget, with the path chosen by the action given at
 * construction. Action 0 clears the trigger, type and order price fields and the trigger error
 * hint, refreshes visibility, and posts a follow-up task. Other actions fill the trigger price
 * sheet, marking the entry that matches the widget's trigger type, and show it. Both paths end by
 * sending the click to the analytics helper.
 */
package tpsl

import android.view.View
import com.velrivex.design.R
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FuturePartPositionTpSlWidget
import com.obvator.poloniex.main.nts.trade.OrderTypeData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.dispatch4.DispatchRunnable

/**
 * Click handlers for the part position TP/SL widget.
 */
class PartPositionClickHandler(
    val widget: FuturePartPositionTpSlWidget,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> { // reset form
                widget.binding.triggerPriceEditText.currentText = ""
                widget.binding.typeEditText.currentText = ""
                widget.binding.orderPriceEditText.currentText = ""
                widget.binding.triggerPriceEditText.setErrorHint("")
                widget.updateVisibility()
                // Posting defers this task until after the current click has been handled and the
                // fields are already empty.
                widget.post(DispatchRunnable(widget, 14))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> { // trigger price type sheet
                val items = arrayListOf<OrderTypeData>()
                val binding = widget.binding
                // The order is mark, last, index. Selection compares triggerType with "MARK",
                // "LAST" and "INDEX", so an unmatched type leaves no entry selected.
                items.add(OrderTypeData(widget.triggerType == "MARK", SdkHelpers.getString(R.string.mark_price, binding.rootLayout, "getString(...)")))
                items.add(OrderTypeData(widget.triggerType == "LAST", SdkHelpers.getString(R.string.last_price, binding.rootLayout, "getString(...)")))
                items.add(OrderTypeData(widget.triggerType == "INDEX", SdkHelpers.getString(R.string.index_price, binding.rootLayout, "getString(...)")))
                // If the sheet is null, these calls do nothing and the click is only tracked.
                widget.triggerPriceSheet?.setItems(items)
                widget.triggerPriceSheet?.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
