/*
 * Adapts a StateFlow of UI state into a flow of its tvAllStr text by wrapping the caller's
 * collector in Collector. Collection runs until cancelled, because a StateFlow never completes.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Emits the "all" text of every UI state the source emits. */
class TvAllStrFlow internal constructor(
    private val source: StateFlow<WalletSpotNewViewModel.UiState>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<String?>,
    ) : FlowCollector<WalletSpotNewViewModel.UiState> {

        override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
            // A null text is passed on as null. The same text repeats when only other state fields
            // change.
            downstream.emit(value.tvAllStr)
        }
    }
}
