/*
 * Streams the trigger price text with its mark-price flag from the UI StateFlow, mapping via
 * TriggerPriceFlowDownstream; collection continues until cancelled.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TriggerPriceFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<Pair<String?, Boolean?>> {

    override suspend fun collect(collector: FlowCollector<Pair<String?, Boolean?>>) {
        upstream.collect(TriggerPriceFlowDownstream(collector))
    }
}
