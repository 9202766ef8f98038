/*
 * Turns each view model UI state into a (trigger price, mark-price flag) pair for collectors.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyInvestObserveDataTriggerFlow(private val source: StateFlow<StrategyInvestViewModel.UiState>) :
    Flow<Pair<String?, Boolean?>> {
    override suspend fun collect(collector: FlowCollector<Pair<String?, Boolean?>>) {
        // Emits on every delivered state, including changes to unrelated fields, and never
        // completes by itself.
        source.collect { state ->
            collector.emit(Pair(state.triggerPrice, state.isTriggerMarkPrice))
        }
    }
}
