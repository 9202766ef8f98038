/*
 * Turns the UI state flow into a flow of the stop-refresh flag, passing each state to a mapping
 * collector.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletEarnFragmentStopRefreshMap(private val remoteSource: StateFlow<WalletEarnNewViewModel.UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        remoteSource.collect(WalletEarnFragmentStopRefreshMapCollector(collector))
    }
}
