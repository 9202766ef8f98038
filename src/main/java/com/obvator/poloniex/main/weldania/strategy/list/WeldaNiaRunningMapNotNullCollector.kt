/*
 * Passes only the symbolInfo of each UI state on to the downstream collector and skips states
 * where it is null, acting as a hand-written mapNotNull step.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel
import kotlinx.coroutines.flow.FlowCollector

class WeldaNiaRunningMapNotNullCollector(
    private val downstream: FlowCollector<SymbolInfo>,
) : FlowCollector<WeldaNiaViewModel.UiState> {

    override suspend fun emit(value: WeldaNiaViewModel.UiState) {
        value.symbolInfo?.let { downstream.emit(it) }
    }
}
