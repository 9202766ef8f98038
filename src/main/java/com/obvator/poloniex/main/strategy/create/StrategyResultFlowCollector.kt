/*
 * Wraps a pair collector so it can receive UI states, emitting calculateStrategyResult() of each,
 * null included, in arrival order.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class StrategyResultFlowCollector(
    private val downstream: FlowCollector<Pair<Double, Double>?>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        downstream.emit(value.calculateStrategyResult())
    }

}
