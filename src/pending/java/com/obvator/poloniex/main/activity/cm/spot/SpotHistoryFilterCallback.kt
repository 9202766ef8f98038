/*
 * Applies a filter picked on the spot history screen to the fragment's view model and then reloads
 * the list. The action code fixes how the two untyped arguments are read: start and end Calendars
 * for the time range, a SideFilterType for the side, or an OrderTypeFragmentFilterType plus its
 * list position for the order type. Every branch updates the view model and label first and ends
 * with the same call on the binding's refreshLayout.
 */
package com.obvator.poloniex.main.activity.cm.spot

import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.startOrEndOfDay
import com.obvator.poloniex.main.nts.trade.OrderTypeFragmentFilterType
import com.obvator.poloniex.main.nts.trade.SideFilterType
import java.util.Calendar

/**
 * Filter callbacks of the spot history screen.
 * [action]: 0 = time range, 1 = side, otherwise order type.
 */
class SpotHistoryFilterCallback(
    private val fragment: ActivitySpotHistoryFragment,
    private val action: Int,
) : Function2<Any, Any, Unit> {

    override fun invoke(first: Any, second: Any) {
        when (action) {
            0 -> {
                val startTime = first as Calendar
                val endTime = second as Calendar
                // The start goes through startOrEndOfDay with true and the end with false, and
                // both are stored as Dates.
                fragment.viewModel.timeRange = startOrEndOfDay(startTime, true).time to
                        startOrEndOfDay(endTime, false).time

                with(fragment.binding) {
                    refreshLayout.b()
                }
            }
            1 -> {
                val type = first as SideFilterType
                fragment.viewModel.side = type.side
                fragment.binding.tvSideFilter.setText(type.displayName)

                with(fragment.binding) {
                    refreshLayout.b()
                }
            }
            else -> {
                val type = first as OrderTypeFragmentFilterType
                val position = second as Int
                fragment.binding.tvOrdertypeFilter.setText(type.displayName)
                // Borrowing history stores an index one below the picked position, so position 0
                // stores -1; other histories store the type's orderType.
                if (fragment.dataType == DataType.SpotBorrowingHistory) {
                    fragment.viewModel.orderTypeIndex = position - 1
                } else {
                    fragment.viewModel.orderType = type.orderType
                }
                with(fragment.binding) {
                    refreshLayout.b()
                }
            }
        }
    }
}
