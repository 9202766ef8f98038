/*
 * Projects UI state onto its runType Int; each collect subscribes to the StateFlow via
 * RunTypeFlowDownstream and runs until cancelled.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class RunTypeFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(RunTypeFlowDownstream(collector))
    }
}
