/*
 * Turns each UiState from a StateFlow into its icon URL as a non-null String.
 * WalletFutureIconUrlMapCollector does the mapping for each state.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletFutureIconUrlMap(
    private val upstream: StateFlow<WalletFutureNewViewModel.UiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // This call suspends until the collecting coroutine is cancelled, since a StateFlow does
        // not complete.
        upstream.collect(WalletFutureIconUrlMapCollector(collector))
    }
}
