/*
 * Exposes trader account info from the trader center UI state: collect subscribes a Collector that
 * forwards the field from each state to the downstream.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCenterViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Emits each UI state's traderAccountInfo value, skipping nulls.
class TraderAccountInfoFlow(
    private val source: StateFlow<TraderCenterViewModel.UiState>,
) : Flow<TraderAccountInfo> {
    override suspend fun collect(collector: FlowCollector<TraderAccountInfo>) {
        // Because a StateFlow never completes, this suspends until cancelled, and the current
        // state's info arrives first if set.
        source.collect(Collector(collector))
    }

    class Collector(
        private val downstream: FlowCollector<TraderAccountInfo>,
    ) : FlowCollector<TraderCenterViewModel.UiState> {
        override suspend fun emit(value: TraderCenterViewModel.UiState) {
            value.traderAccountInfo?.let { downstream.emit(it) }
        }
    }
}
