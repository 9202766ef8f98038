/*
 * Turns the UI state flow into a flow of the selected currency, mapping through a collector made
 * for each collection.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletEarnFragmentSelectedCurrencyMap(private val remoteSource: StateFlow<WalletEarnNewViewModel.UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Runs until the collecting coroutine is cancelled.
        remoteSource.collect(WalletEarnFragmentSelectedCurrencyMapCollector(collector))
    }
}
