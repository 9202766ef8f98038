/*
 * Handles two clicks on the futures position history screen, chosen by kind. Kind 0 opens a date
 * sheet that writes a whole-day range into the view model. Any other kind launches the pair search
 * for futures with the current filter selected.
 */
package com.obvator.poloniex.main.activity.cm.future

import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.cm.dayBoundary
import com.obvator.poloniex.main.activity.cm.toCalendar
import com.obvator.poloniex.main.activity.cm.widget.TimeSelectBottomSheet
import com.obvator.poloniex.main.activity.quarterAgoDate
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FuturePositionHistoryClickListener(
    private val fragment: FuturePositionHistoryFragment,
    private val kind: Int,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        val b = fragment
        // Any kind but 0 passes symbolFilter to the search, or the localized "all" string when the
        // filter is empty, matching how FuturePositionHistoryCallback clears it.
        when (kind) {
            0 -> {
                // The sheet opens on the stored range, or from quarterAgoDate to now for an unset
                // end. Days are parsed in the default locale, and the !! makes an unparsable day
                // throw.
                TimeSelectBottomSheet(
                    context = b.binding.root.context,
                    onDateSelected = { start, end ->
                        // The sheet gives yyyy-MM-dd days; the range covers both days in full.
                        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        b.viewModel.dateRange = format.parse(start)!!.toCalendar().dayBoundary(true).time to
                            format.parse(end)!!.toCalendar().dayBoundary(false).time
                    }
                ).showWithRange(
                    (b.viewModel.dateRange.first ?: quarterAgoDate).toCalendar(),
                    (b.viewModel.dateRange.second ?: Date()).toCalendar()
                )
            }
            else -> b.searchLauncher.launch(
                ActivitySearchActivity.newInstance(
                    context = b.requireContext(),
                    currentSelectedString = b.viewModel.symbolFilter.ifEmpty { b.binding.root.context.getString(R.string.all) },
                    isFuture = true
                )
            )
        }
    }
}
