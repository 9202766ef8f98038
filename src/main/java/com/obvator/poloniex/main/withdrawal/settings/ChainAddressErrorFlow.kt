/*
 * Derives a flow of the chain-address error flag from the UI state flow.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ChainAddressErrorFlow(private val remoteSource: StateFlow<NewAddressVM.UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends until cancelled, since StateFlow collection never completes.
        remoteSource.collect(ChainAddressErrorCollector(collector))
    }
}
