/*
 * Forwards each futures grid UiState's symbol to the downstream collector. States whose symbol is
 * null emit nothing, so collectors only ever receive non-null symbols.
 */
package com.obvator.poloniex.main.strategy.create

import com.obvator.poloniex.main.strategy.futures.FuturesGridViewModel
import kotlinx.coroutines.flow.FlowCollector

class StrategyCreateFragmentFuturesGridSymbolFlowCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<FuturesGridViewModel.UiState> {
    override suspend fun emit(value: FuturesGridViewModel.UiState) {
        value.symbol?.let { downstream.emit(it) }
    }
}
