/*
 * Exposes a nullable pair of doubles built from strategy-create states, with the mapping of each
 * state done by StrategyResultFlowCollector.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyResultFlow(private val upstream: StateFlow<StrategyCreateViewModel.UiState>) : Flow<Pair<Double, Double>?> {

    override suspend fun collect(collector: FlowCollector<Pair<Double, Double>?>) {
        // Collection runs until cancelled, since a StateFlow never completes.
        upstream.collect(StrategyResultFlowCollector(collector))
    }

}
