/*
 * Re-emits the toastError of each UI state the StateFlow delivers, with null sent as an empty
 * string.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ToastErrorFlow(val remoteSource: StateFlow<WalletFutureNewViewModel.UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // An unchanged error string is emitted again each time another field of the state changes.
        remoteSource.collect {
            collector.emit(it.toastError.orEmpty())
        }
    }
}
