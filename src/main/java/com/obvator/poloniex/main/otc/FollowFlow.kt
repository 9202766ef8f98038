/*
 * Exposes the isFollow flag of each screen state as its own flow and skips null values.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class FollowFlow(
    private val upstream: StateFlow<OtcOrderSellDetailVM.UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new wrapper is built on each collect call, so separate collectors do not share state.
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<OtcOrderSellDetailVM.UiState> {

        override suspend fun emit(value: OtcOrderSellDetailVM.UiState) {
            // If another field changes while isFollow stays true, true is emitted again.
            value.isFollow?.let { follow ->
                downstream.emit(follow)
            }
        }
    }
}
