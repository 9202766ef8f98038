/*
 * Adapts a StateFlow of UI state into a flow of its radio field: collect wraps the caller's
 * collector in Collector, which forwards each delivered state's radio value.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Emits the radio value of every UI state the source emits. */
class RadioFlow internal constructor(
    private val source: StateFlow<WalletSpotNewViewModel.UiState>,
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Int?>,
    ) : FlowCollector<WalletSpotNewViewModel.UiState> {

        override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
            // The same radio value can be emitted again when a new state differs only in other
            // fields.
            downstream.emit(value.radio)
        }
    }

}
