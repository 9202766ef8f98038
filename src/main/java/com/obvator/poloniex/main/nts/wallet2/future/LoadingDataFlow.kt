/*
 * Re-emits the loadingData flag of each UI state the StateFlow delivers to this flow's collector.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LoadingDataFlow(val remoteSource: StateFlow<WalletFutureNewViewModel.UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // The same value can be emitted several times in a row when only other fields of the state
        // change.
        remoteSource.collect {
            collector.emit(it.loadingData)
        }
    }
}
