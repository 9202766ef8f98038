/*
 * Writes a date chosen in the picker to whichever end of the range is selected, refreshes the
 * labels, clears the shortcut highlight and enables confirm only for a valid range.
 */
package app.timeselect

import android.widget.DatePicker
import com.obvator.poloniex.main.activity.cm.widget.TimeSelectBottomSheet
import java.util.Calendar

class DateChangedListener(
    val sheet: TimeSelectBottomSheet,
) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val selected = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
        val currentBinding = sheet.binding
        when {
            currentBinding.startDate.isSelected -> sheet.startDay = selected
            currentBinding.endDate.isSelected -> sheet.endDay = selected
        }
        sheet.updateDateLabels()
        sheet.updateShortcutSelection(index = -1)
        // Both comparisons are strict, so a start equal to minDate or an end equal to the start
        // keeps confirm disabled.
        currentBinding.confirmButton.isEnabled = sheet.startDay.after(sheet.minDate) && sheet.endDay.after(sheet.startDay)
    }
}
