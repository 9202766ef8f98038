/*
 * Adapts a downstream SymbolInfo collector so it can receive view model UI states. SymbolInfoFlow
 * wraps each of its collectors in one of these.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the states that carry symbol info.
class SymbolInfoCollector(private val collector: FlowCollector<SymbolInfo>) :
    FlowCollector<WeldaNiaStrategyViewModel.UiState> {

    override suspend fun emit(value: WeldaNiaStrategyViewModel.UiState) {
        // Emission suspends until the downstream collector has handled the value.
        value.symbolInfo?.let { collector.emit(it) }
    }
}
