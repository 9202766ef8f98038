/*
 * Adapts a StateFlow of futures grid UiState into a Flow of symbol strings. Each collect
 * subscribes to the upstream through a collector that drops states without a symbol, and it
 * suspends until the caller is cancelled.
 */
package com.obvator.poloniex.main.strategy.create

import com.obvator.poloniex.main.strategy.futures.FuturesGridViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyCreateFragmentFuturesGridSymbolFlow(
    private val upstream: StateFlow<FuturesGridViewModel.UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(StrategyCreateFragmentFuturesGridSymbolFlowCollector(collector))
    }
}
