package com.obvator.poloniex.main.activity.cm.future

import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.cm.toCalendar
import com.obvator.poloniex.main.activity.cm.widget.TimeSelectBottomSheet
import com.obvator.poloniex.main.activity.quarterAgoDate
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import java.util.Date

class FuturePositionHistoryClickListener(
    private val fragment: FuturePositionHistoryFragment,
    private val kind: Int,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        val b = fragment
        // kind 0 edits the date range; any other kind opens search with the current symbol filter.
        when (kind) {
            0 -> {
                // The picker opens on the stored range, defaulting to a quarter ago through now; a
                // selection replaces both ends.
                TimeSelectBottomSheet(
                    context = b.binding.root.context,
                    callback = { start, end, _, _ ->
                        b.viewModel.dateRange = start.toDate() to end.toDate()
                    }
                ).showWithRange(
                    (b.viewModel.dateRange.first ?: quarterAgoDate).toCalendar(),
                    (b.viewModel.dateRange.second ?: Date()).toCalendar()
                )
            }
            else -> b.searchLauncher.launch(
                ActivitySearchActivity.newInstance(
                    ctx = b.requireContext(),
                    defText = b.viewModel.symbolFilter.ifEmpty { b.binding.root.context.getString(R.string.all) },
                    isFuture = true
                )
            )
        }
    }
}
