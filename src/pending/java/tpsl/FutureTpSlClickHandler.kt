/*
 * Handles taps on the TP/SL widget, and the action fixed at construction selects the path. Action
 * 0 empties the trigger, type and order price fields, clears the trigger error hint, refreshes
 * visibility, and posts a follow-up task. Every other action builds the trigger price source list
 * from the widget's current type code and shows it. Each path ends by reporting the click for
 * analytics.
 */
package tpsl

import android.view.View
import com.velrivex.design.R
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureTpSlWidget
import com.obvator.poloniex.main.nts.trade.OrderTypeData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.dispatch4.DispatchRunnable

/**
 * Click handlers for the TP/SL widget.
 */
class FutureTpSlClickHandler(
    val widget: FutureTpSlWidget,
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
                // The posted task runs later on the view's queue, after the clearing and
                // visibility refresh above.
                widget.post(DispatchRunnable(widget, 15))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> { // trigger price type sheet
                val items = arrayListOf<OrderTypeData>()
                val binding = widget.binding
                // The entries are added in the order mark, last, index. Each is selected by
                // comparing triggerPriceType with the codes "MARK", "LAST" and "INDEX", and any
                // other code leaves all three unselected. Labels are resolved through SdkHelpers
                // from the root layout.
                items.add(OrderTypeData(widget.triggerPriceType == "MARK", SdkHelpers.getString(R.string.mark_price, binding.rootLayout, "getString(...)")))
                items.add(OrderTypeData(widget.triggerPriceType == "LAST", SdkHelpers.getString(R.string.last_price, binding.rootLayout, "getString(...)")))
                items.add(OrderTypeData(widget.triggerPriceType == "INDEX", SdkHelpers.getString(R.string.index_price, binding.rootLayout, "getString(...)")))
                // With no sheet attached, nothing is shown and only the analytics call runs.
                widget.priceSourceSheet?.setItems(items)
                widget.priceSourceSheet?.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
