/*
 * Turns the view model's state flow into a flow of ticker icons: collecting it collects the source
 * through TickerIconCollector, so each state emission yields one icon.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TickerIconFlow(
    private val source: StateFlow<SpotEarnSubscribeVM.UiState>
) : Flow<String?> {
    override suspend fun collect(downstream: FlowCollector<String?>) {
        source.collect(TickerIconCollector(downstream))
    }
}
