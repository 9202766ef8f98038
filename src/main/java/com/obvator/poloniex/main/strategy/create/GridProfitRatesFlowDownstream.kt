/*
 * Adapts a collector of rate pairs to accept UI states, emitting calculateGridProfitRates() of
 * each state, with a null result passed on as is.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class GridProfitRatesFlowDownstream(
    private val downstream: FlowCollector<Pair<Double, Double>?>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        downstream.emit(value.calculateGridProfitRates())
    }
}
