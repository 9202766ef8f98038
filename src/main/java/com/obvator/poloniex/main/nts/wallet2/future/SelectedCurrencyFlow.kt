/*
 * Re-emits the selectedCurrency of each UI state the StateFlow delivers, with null sent as an
 * empty string.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SelectedCurrencyFlow(val remoteSource: StateFlow<WalletFutureNewViewModel.UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Collection suspends until it is cancelled, and repeats a value whenever other state
        // fields change.
        remoteSource.collect {
            collector.emit(it.selectedCurrency.orEmpty())
        }
    }
}
