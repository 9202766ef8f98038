/*
 * Turns UI state into a nullable strategy price stream by collecting the StateFlow through
 * StrategyPriceFlowDownstream, suspending until the collector is cancelled.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyPriceFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<Double?> {

    override suspend fun collect(collector: FlowCollector<Double?>) {
        upstream.collect(StrategyPriceFlowDownstream(collector))
    }
}
