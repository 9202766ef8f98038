/*
 * Maps each UiState to its showAmount flag and forwards that Boolean to the wrapped downstream
 * collector.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.FlowCollector

class ShowAmountCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<WalletGridFollowViewModel.UiState> {
    override suspend fun emit(value: WalletGridFollowViewModel.UiState) {
        downstream.emit(value.showAmount)
    }
}
