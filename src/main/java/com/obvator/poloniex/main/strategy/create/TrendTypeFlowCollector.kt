/*
 * Forwards only the trendType of each incoming strategy-create state to the downstream collector,
 * unchanged.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class TrendTypeFlowCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        downstream.emit(value.trendType)
    }

}
