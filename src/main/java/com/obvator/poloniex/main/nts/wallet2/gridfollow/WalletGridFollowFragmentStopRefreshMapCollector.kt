/*
 * Casts each emitted value to UiState and forwards stopRefresh unchanged, so null reaches the
 * downstream; any other value type throws ClassCastException.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.FlowCollector

class WalletGridFollowFragmentStopRefreshMapCollector<T>(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit((value as WalletGridFollowViewModel.UiState).stopRefresh)
    }
}
