/*
 * Handles the K-line time preference dialog's buttons by action index: 0 closes the dialog, 1
 * applies a default interval selection, and any other value confirms. Every branch reports the
 * click to the Sensors analytics helper after doing its own work.
 */
package app.dialogs

import android.view.View
import com.obvator.poloniex.main.nts.markets.dialog.KLineSelectTimePreferenceDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class KLineDialogClickListener(
    val dialog: KLineSelectTimePreferenceDialog,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                // Marks exactly LINE, MINUTE_15, HOUR_1, HOUR_4 and DAY_1 as selected and clears
                // every other item, then the adapter, confirm button and count are refreshed from
                // this list.
                val items = KLineSelectTimePreferenceDialog.copyItems(dialog.dataList).apply { forEach { it.selected = when (it.interval.localValue) { "LINE", "MINUTE_15", "HOUR_1", "HOUR_4", "DAY_1" -> true else -> false } } }
                dialog.adapter.updateItems(items = items)
                dialog.updateConfirmButton()
                dialog.updateSelectedCount()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // The adapter's list holds what the user has ticked, while dataList holds the
                // selection the dialog opened with.
                val confirmTypes = dialog.adapter.currentList.filter { it.selected }.map { it.interval }
                val originalTypes = dialog.dataList.filter { it.selected }.map { it.interval }
                when {
                    // The string forms of the two ordered interval lists are compared, so the same
                    // intervals in a different order count as a change and reach confirmAction.
                    confirmTypes.toString() == originalTypes.toString() -> {
                        dialog.dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                    else -> {
                        // Only a real change is passed on; in both paths the dialog is dismissed
                        // afterwards.
                        dialog.confirmAction(confirmTypes)
                        dialog.dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }
        }
    }
}
