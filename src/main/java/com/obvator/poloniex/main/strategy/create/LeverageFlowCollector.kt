/*
 * Emits each UiState's leverage downstream and skips states whose leverage is null, so collectors
 * receive only set Int values.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class LeverageFlowCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        value.leverage?.let { downstream.emit(it) }
    }

}
