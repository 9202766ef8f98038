/*
 * Streams the tp and sl settings as a pair of (price text, mark-price flag) pairs; collect
 * subscribes to the UI StateFlow through TpSlPriceFlowDownstream.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TpSlPriceFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<Pair<Pair<String?, Boolean?>, Pair<String?, Boolean?>>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<Pair<String?, Boolean?>, Pair<String?, Boolean?>>>
    ) {
        upstream.collect(TpSlPriceFlowDownstream(collector))
    }
}
