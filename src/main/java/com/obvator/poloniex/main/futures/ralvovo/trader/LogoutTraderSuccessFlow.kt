/*
 * Derives a logout-success stream from the trader center UI state: collect hands source a
 * Collector that passes each state's flag downstream.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCenterViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Emits each UI state's logoutTraderSuccess value, skipping nulls.
class LogoutTraderSuccessFlow(
    private val source: StateFlow<TraderCenterViewModel.UiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Runs until cancelled, as a StateFlow never completes.
        source.collect(Collector(collector))
    }

    class Collector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<TraderCenterViewModel.UiState> {
        override suspend fun emit(value: TraderCenterViewModel.UiState) {
            // A true value is sent again whenever another state field changes.
            value.logoutTraderSuccess?.let { downstream.emit(it) }
        }
    }
}
