/*
 * Passes on each UI state it receives to a downstream collector as just its ticker icon, which may
 * be null.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.FlowCollector

class TickerIconCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<SpotEarnSubscribeVM.UiState> {
    override suspend fun emit(value: SpotEarnSubscribeVM.UiState) {
        downstream.emit(value.tickerIcon)
    }
}
