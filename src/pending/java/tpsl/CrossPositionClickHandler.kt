/*
 * Handles taps on the cross position TP/SL widget, and the action given at construction picks the
 * path. Action 0 clears the trigger, type and order price fields and the trigger error hint,
 * refreshes visibility, and queues a follow-up task on the widget. Any other action fills the
 * price type sheet, preselecting the current source, and shows it. Both paths report the click to
 * the analytics helper.
 */
package tpsl

import android.view.View
import com.velrivex.design.R
import com.obvator.poloniex.main.futures.trade.tpsl.widget.FutureAllPositionTpSlWidget
import com.obvator.poloniex.main.nts.trade.OrderTypeData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.dispatch4.DispatchRunnable

/**
 * Click handlers for the cross position TP/SL widget.
 */
class CrossPositionClickHandler(
    val widget: FutureAllPositionTpSlWidget,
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
                // View.post queues this task, so it runs after the fields are cleared and
                // visibility is refreshed.
                widget.post(DispatchRunnable(widget, 13))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> { // price type sheet
                val items = arrayListOf<OrderTypeData>()
                val binding = widget.binding
                val context = binding.rootLayout.context
                // The entries are added in the order last, mark, index. Each entry is selected
                // only when the label text equals its string, so if the label matches none of
                // them, none is selected.
                items.add(OrderTypeData(binding.triggerPriceTypeText.text == context.getString(R.string.last_price), context.getString(R.string.last_price)))
                items.add(OrderTypeData(binding.triggerPriceTypeText.text == context.getString(R.string.mark_price), context.getString(R.string.mark_price)))
                items.add(OrderTypeData(binding.triggerPriceTypeText.text == context.getString(R.string.index_price), context.getString(R.string.index_price)))
                // If the sheet is null, both calls are skipped and the tap only reaches the
                // analytics call.
                widget.priceTypeSheet?.setItems(items)
                widget.priceTypeSheet?.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
