/*
 * Turns the view-model's UI state stream into a flow of symbol info, which each collection wraps
 * in SymbolInfoCollector.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class SymbolInfoFlow(private val remoteSource: StateFlow<WeldaNiaStrategyViewModel.UiState>) : Flow<SymbolInfo> {
	override suspend fun collect(collector: FlowCollector<SymbolInfo>) {
		// Collecting a StateFlow never completes on its own, so this call suspends until the
		// collecting coroutine is cancelled.
		remoteSource.collect(SymbolInfoCollector(collector))
	}
}
