/*
 * Forwards only the runType of each received state, so successive distinct states with equal run
 * types produce repeated emissions.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class RunTypeFlowDownstream(
    private val downstream: FlowCollector<Int>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        downstream.emit(value.runType)
    }
}
