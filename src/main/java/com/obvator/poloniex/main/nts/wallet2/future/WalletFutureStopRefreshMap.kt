/*
 * Turns each UiState from a StateFlow into its stopRefresh flag.
 * WalletFutureStopRefreshMapCollector does the per-state mapping.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletFutureStopRefreshMap(
    private val upstream: StateFlow<WalletFutureNewViewModel.UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Upstream is a StateFlow, so this suspends until the collecting coroutine is cancelled.
        upstream.collect(WalletFutureStopRefreshMapCollector(collector))
    }
}
