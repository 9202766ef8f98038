/*
 * Builds the next UI state after a page loads, with the action code picking the state class and
 * unchecked casts doing the rest. Action 0 replaces the state with a fresh spot history UiState.
 * Any other code copies the old wallet transaction state and swaps its filter items. In both cases
 * more data is flagged when the counted list holds at least 20 entries.
 */
package com.obvator.poloniex.main.activity.cm.spot

import com.obvator.poloniex.main.activity.cm.bean.WalletRecordItem
import com.obvator.poloniex.main.activity.cm.wallet.ActivityWalletTransactionViewModel
import com.obvator.poloniex.main.transhistory.bean.TransHistoryListItem

/**
 * UI state updates after a page was loaded.
 * [action]: 0 = spot history state, otherwise wallet transaction state.
 */
class SpotHistoryStateReducer<T>(
    private val newList: List<*>,
    private val newLoadedData: List<*>,
    private val action: Int,
) :
    Function1<T, T> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(oldState: T): T {
        return when (action) {
            0 -> ActivitySpotHistoryVM.UiState(
                newList as List<TransHistoryListItem>,
                newLoadedData.size >= 20
            )
            else -> (oldState as ActivityWalletTransactionViewModel.UiState).copy(
                hasMoreData = newList.size >= 20,
                filterItems = newLoadedData as List<WalletRecordItem>
            )
        } as T
    }

}
