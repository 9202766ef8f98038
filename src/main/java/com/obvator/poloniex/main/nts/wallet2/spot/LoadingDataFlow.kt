/*
 * Turns the UI state StateFlow into a flow of its loadingData flag by wrapping each collector in
 * LoadingDataFlowCollector.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LoadingDataFlow(private val source: StateFlow<WalletSpotNewViewModel.UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LoadingDataFlowCollector(collector))
    }
}
