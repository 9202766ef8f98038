/*
 * Turns a click into a preset range on the time-select sheet, picked by the option index given at
 * construction.
 */
package app.timeselect

import android.view.View
import com.obvator.poloniex.main.activity.cm.widget.TimeSelectBottomSheet

class TimeSelectFunction(
    val sheet: TimeSelectBottomSheet,
    val option: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Options 0 to 3 give 1, 7, 30 and 90 days; any other index, negatives included, gives
        // 180.
        when (option) {
            0 -> sheet.selectLastDays(days = 1)
            1 -> sheet.selectLastDays(days = 7)
            2 -> sheet.selectLastDays(days = 30)
            3 -> sheet.selectLastDays(days = 90)
            else -> sheet.selectLastDays(days = 180)
        }
    }
}
