/*
 * Maps UI state to grid profit rate pairs: collect subscribes to the StateFlow through
 * GridProfitRatesFlowDownstream and suspends until cancelled, since StateFlow collection never
 * completes.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class GridProfitRatesFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<Pair<Double, Double>?> {

    override suspend fun collect(collector: FlowCollector<Pair<Double, Double>?>) {
        upstream.collect(GridProfitRatesFlowDownstream(collector))
    }
}
