/*
 * Returns a copy of one of three screen UiState types with its timeCondition built from a pair of
 * Calendars, keeping every other field. kind 0 selects spot convert, 1 selects wallet transaction,
 * and any other value selects wallet transfer. Calendar.time is read each time invoke runs, so
 * changes made to the calendars after construction are used.
 */
package com.obvator.poloniex.main.activity.cm.convert

import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransactionViewModel
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferViewModel
import com.obvator.poloniex.main.activity.filter.TimeCondition
import java.util.Calendar
import kotlin.Pair

class TimeConditionStateUpdater(

    val range: Pair<Calendar, Calendar>,
    val kind: Int,
) : (Any) -> Any {

    /**
     * The incoming state must be the UiState type that kind selects. Otherwise the cast throws
     * ClassCastException.
     */
    override fun invoke(other: Any): Any {
        return when (kind) {
            0 -> {
                // range.first becomes the start and range.second the end. Their order is not
                // checked.
                val item = other as ActivitySpotConvertViewModel.UiState
                item.copy(
                    timeCondition = TimeCondition(
                        range.first.time,
                        range.second.time
                    )
                )
            }
            1 -> {
                val item = other as ActivityWalletTransactionViewModel.UiState
                item.copy(
                    timeCondition = TimeCondition(
                        range.first.time,
                        range.second.time
                    )
                )
            }
            else -> {
                val item = other as ActivityWalletTransferViewModel.UiState
                item.copy(
                    timeCondition = TimeCondition(
                        range.first.time,
                        range.second.time
                    )
                )
            }
        }
    }
}
