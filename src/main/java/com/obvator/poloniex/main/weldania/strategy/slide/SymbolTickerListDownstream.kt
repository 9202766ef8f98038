/*
 * Adapts a collector of ticker lists into a collector of UI states that forwards each state's
 * ticker list and skips any state where it is null.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import kotlinx.coroutines.flow.FlowCollector

private class SymbolTickerListDownstream(
    private val downstream: FlowCollector<List<SymbolTicker>>,
) : FlowCollector<WeldaNiaSlideAllMarketsViewModel.UiState> {
    override suspend fun emit(value: WeldaNiaSlideAllMarketsViewModel.UiState) {
        val t = value.symbolTickerList
        // Null is the only case dropped; an empty ticker list still reaches downstream.
        if (t != null) downstream.emit(t)
    }
}
