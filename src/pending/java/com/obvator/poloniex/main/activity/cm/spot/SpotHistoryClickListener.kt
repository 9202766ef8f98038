/*
 * Handles taps on the spot history screen's filter controls, with the action code choosing the
 * time picker, the pair or coin search, the order-type sheet or the side sheet. The time branch
 * opens a date-range sheet seeded from the view model and passes SpotHistoryFilterCallback with
 * action 0 to receive the pick. The search branch starts ActivitySearchActivity through the
 * fragment's launcher. The last two branches only show sheets the fragment already holds.
 */
package com.obvator.poloniex.main.activity.cm.spot

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.toCalendar
import com.obvator.poloniex.main.activity.cm.widget.TimeSelectBottomSheet
import com.obvator.poloniex.main.activity.search.ActivitySearchActivity
import java.util.Date

/**
 * Click listeners of the spot history screen.
 * [action]: 0 = time filter, 1 = pair/coin search, 2 = order type filter, otherwise side filter.
 */
class SpotHistoryClickListener(
    private val fragment: ActivitySpotHistoryFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Any data type besides spot order or trade history counts as coin history. The
                // two flags select the sheet's numeric argument (13, 179, otherwise 89) and are
                // also passed to the sheet itself.
                val isCoinHistory = fragment.dataType != DataType.SpotOrderHistory &&
                        fragment.dataType != DataType.SpotTradeHistory
                val isEntrusted = fragment.dataType == DataType.SpotTradeHistory
                TimeSelectBottomSheet(
                    fragment.binding.root.context,
                    when {
                        isCoinHistory -> 13
                        isEntrusted -> 179
                        else -> 89
                    },
                    isCoinHistory,
                    isEntrusted,
                    SpotHistoryFilterCallback(fragment, 0)
                )
                    .showWithRange(
                        fragment.viewModel.timeRange.first?.toCalendar() ?: Date().toCalendar(),
                        fragment.viewModel.timeRange.second?.toCalendar() ?: Date().toCalendar(),
                    )
            }
            1 -> {
                with(fragment.binding) {
                    val currentFilter = pairFilter.text.toString()
                    // The all-pairs or coin label maps back to the plain All text, the same string
                    // SpotHistoryEventHandler treats as clearing the filter; any other label is
                    // passed unchanged.
                    val pairName = if (root.context.getString(R.string.all_pair) == currentFilter ||
                        root.context.getString(R.string.coin) == currentFilter
                    ) root.context.getString(R.string.all) else currentFilter
                    // Order and trade history open the search with only the current name; other
                    // data types add the false, false, 2 arguments.
                    if (fragment.dataType == DataType.SpotOrderHistory || fragment.dataType == DataType.SpotTradeHistory) {
                        fragment.launcher.launch(
                            ActivitySearchActivity.newInstance(
                                fragment.requireContext(),
                                pairName
                            )
                        )
                    } else {
                        fragment.launcher.launch(
                            ActivitySearchActivity.newInstance(
                                fragment.requireContext(),
                                pairName, false, false, 2
                            )
                        )
                    }
                }
            }
            // Action 2 shows the order-type sheet, and every code above 2 falls through to the
            // side sheet.
            2 -> {
                fragment.orderTypeBottomSheet.show()
            }
            else -> {
                fragment.sideBottomSheet.show()
            }
        }
    }

}
