/*
 * Turns the view model's UI state flow into a flow of its non-null symbol info, by wrapping each
 * downstream collector in a SymbolInfoCollector.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SymbolInfoFlow(private val source: StateFlow<WeldaNiaStrategyViewModel.UiState>) :
    Flow<SymbolInfo> {

    override suspend fun collect(collector: FlowCollector<SymbolInfo>) {
        val info = SymbolInfoCollector(collector)
        // Because the source is a StateFlow, this collection never completes on its own and ends
        // only when the collecting coroutine is cancelled.
        source.collect(info)
    }
}
