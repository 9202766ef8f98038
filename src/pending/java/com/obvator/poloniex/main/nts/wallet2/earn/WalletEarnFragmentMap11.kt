/*
 * Wraps the UI state flow as a flow of strings, handing each collector to a paired collector that
 * receives the state values.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletEarnFragmentMap11(private val remoteSource: StateFlow<WalletEarnNewViewModel.UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        remoteSource.collect(WalletEarnFragmentMap11Collector(collector))
    }
}
