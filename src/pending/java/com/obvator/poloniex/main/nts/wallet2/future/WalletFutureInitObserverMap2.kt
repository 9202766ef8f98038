/*
 * Exposes a Boolean flow built from the UiState StateFlow. Collecting hands each state to
 * WalletFutureInitObserverMap2Collector.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletFutureInitObserverMap2(
    private val upstream: StateFlow<WalletFutureNewViewModel.UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // That collector feeds the caller's Boolean collector. Because upstream is a StateFlow,
        // this call never completes on its own.
        upstream.collect(WalletFutureInitObserverMap2Collector(collector))
    }
}
