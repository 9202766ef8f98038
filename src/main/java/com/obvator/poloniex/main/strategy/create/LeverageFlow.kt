/*
 * Projects the leverage out of the strategy-creation UiState by collecting the upstream StateFlow
 * through a LeverageFlowCollector, and suspends until cancelled.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LeverageFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(LeverageFlowCollector(collector))

}
