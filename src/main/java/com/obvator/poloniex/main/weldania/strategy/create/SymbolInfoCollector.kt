/*
 * Adapts a consumer of symbol info so it can collect view-model UI states, letting a state stream
 * feed code that only wants the symbol info.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the non-null symbol info of each UI state.
internal class SymbolInfoCollector(private val downstream: FlowCollector<SymbolInfo>) : FlowCollector<WeldaNiaStrategyViewModel.UiState> {
	override suspend fun emit(value: WeldaNiaStrategyViewModel.UiState) {
		// A state with null symbol info emits nothing, so downstream waits until the first state
		// that carries symbol info.
		value.symbolInfo?.let { downstream.emit(it) }
	}
}
