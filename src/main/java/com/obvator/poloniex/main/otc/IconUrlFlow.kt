/*
 * Collecting this flow collects the UI-state StateFlow and hands each state to a Collector that
 * unwraps iconUrl for the downstream collector.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Emits the icon URL of each UI state, skipping states without one. **/
class IconUrlFlow(private val source: StateFlow<OtcConfirmOrderVM.UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(Collector(collector))
    }

    private class Collector(private val downstream: FlowCollector<String>) : FlowCollector<OtcConfirmOrderVM.UiState> {
        override suspend fun emit(value: OtcConfirmOrderVM.UiState) {
            // A null iconUrl emits nothing, and separate states that share one URL each emit it
            // again.
            value.iconUrl?.let { downstream.emit(it) }
        }
    }
}
