/*
 * Casts each emitted value to UiState and forwards totalBalance, with null sent as an empty
 * string; any other value type throws ClassCastException.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.FlowCollector

class WalletGridFollowFragmentTotalBalanceMapCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit((value as WalletGridFollowViewModel.UiState).totalBalance.orEmpty())
    }
}
