/*
 * Turns the transfer screen's state flow into a flow of its currency codes.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CurrencyCodeFlow(private val state: StateFlow<TransferViewModel.UiState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Suspends until cancelled, because collecting a StateFlow never completes on its own.
        state.collect(CurrencyCodeMapCollector(collector))
    }

}
