/*
 * Returns a copy of one of three screen UiState types with its timeCondition set from the start
 * and end dates, keeping every other field. kind chooses the type: 0 is spot convert, 1 is wallet
 * transaction, and any other value is wallet transfer.
 */
package com.obvator.poloniex.main.activity.cm.convert

import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransactionViewModel
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransferViewModel
import com.obvator.poloniex.main.activity.filter.TimeCondition
import java.util.Date

class TimeConditionRangeUpdater(

    val start: Date?,
    val end: Date?, val kind: Int,
) : (Any) -> Any {

    /**
     * Both dates must be non-null, or the !! throws. other must be the UiState type that matches
     * kind, or the cast throws ClassCastException. For example, kind 1 with a spot convert state
     * throws.
     */
    override fun invoke(other: Any): Any {
        return when (kind) {
            0 -> {
                val item = other as ActivitySpotConvertViewModel.UiState
                item.copy(timeCondition = TimeCondition(start!!, end!!))
            }
            1 -> {
                val item = other as ActivityWalletTransactionViewModel.UiState
                item.copy(timeCondition = TimeCondition(start!!, end!!))
            }
            else -> {
                val item = other as ActivityWalletTransferViewModel.UiState
                item.copy(timeCondition = TimeCondition(start!!, end!!))
            }
        }
    }
}
