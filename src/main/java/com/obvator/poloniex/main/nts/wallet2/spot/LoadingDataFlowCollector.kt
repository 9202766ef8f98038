/*
 * Maps every incoming UI state to its loadingData flag and emits it, suspending until downstream
 * accepts it.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.FlowCollector

class LoadingDataFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<WalletSpotNewViewModel.UiState> {
    override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
        downstream.emit(value.loadingData)
    }
}
