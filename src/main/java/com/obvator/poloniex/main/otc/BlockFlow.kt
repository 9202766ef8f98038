/*
 * Maps each screen state update to its isBlock flag, dropping states where the flag is null.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class BlockFlow(
    private val upstream: StateFlow<OtcOrderSellDetailVM.UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends until cancelled, because collecting a StateFlow never completes on its own.
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<OtcOrderSellDetailVM.UiState> {

        override suspend fun emit(value: OtcOrderSellDetailVM.UiState) {
            // The same flag can reach downstream twice, since StateFlow only skips states that are
            // equal as a whole.
            value.isBlock?.let { block ->
                downstream.emit(block)
            }
        }
    }
}
