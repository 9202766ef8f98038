/*
 * showAdvance is non-nullable, so every UiState yields a flag, and the value repeats whenever
 * other fields change.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class ShowAdvanceFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        downstream.emit(value.showAdvance)
    }

}
