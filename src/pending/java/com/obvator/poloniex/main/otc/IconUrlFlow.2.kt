/*
 * Narrows the screen state stream to its iconUrl string, passing each non-null value on and
 * skipping null ones.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class IconUrlFlow(
    private val upstream: StateFlow<OtcOrderSellDetailVM.UiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Never returns normally; the StateFlow keeps collecting until the caller's coroutine is
        // cancelled.
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<OtcOrderSellDetailVM.UiState> {

        override suspend fun emit(value: OtcOrderSellDetailVM.UiState) {
            value.iconUrl?.let { iconUrl ->
                downstream.emit(iconUrl)
            }
        }
    }
}
