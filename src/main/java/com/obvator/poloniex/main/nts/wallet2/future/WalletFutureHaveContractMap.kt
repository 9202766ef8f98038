/*
 * Turns each UiState from a StateFlow into a Boolean for whether it has a contract. Collecting
 * hands every state to WalletFutureHaveContractMapCollector.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletFutureHaveContractMap(
    private val upstream: StateFlow<WalletFutureNewViewModel.UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // An upstream StateFlow never completes, so this call suspends until the collecting
        // coroutine is cancelled.
        upstream.collect(WalletFutureHaveContractMapCollector(collector))
    }
}
