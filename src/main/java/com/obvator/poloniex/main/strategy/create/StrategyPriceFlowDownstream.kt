/*
 * Turns each strategy-create state into the value from calculateStrategyPrice and forwards it,
 * null included.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class StrategyPriceFlowDownstream(
    private val downstream: FlowCollector<Double?>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        downstream.emit(value.calculateStrategyPrice())
    }
}
