/*
 * Turns the transfer screen's state flow into a flow of its hasOpenContract flags.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OpenContractFlow(private val state: StateFlow<TransferViewModel.UiState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends until cancelled, because collecting a StateFlow never completes on its own.
        state.collect(OpenContractMapCollector(collector))
    }

}
