/*
 * Emits the trendType of every strategy-create state as an Int flow; collecting suspends until
 * cancelled because StateFlow never completes.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TrendTypeFlow(private val upstream: StateFlow<StrategyCreateViewModel.UiState>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(TrendTypeFlowCollector(collector))
    }

}
