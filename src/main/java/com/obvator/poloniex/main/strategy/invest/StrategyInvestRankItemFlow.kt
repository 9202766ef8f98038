/*
 * Exposes the rank item from a UI state flow as its own flow; each collect wraps the caller's
 * collector in a new filtering collector.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.strategy.RankItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyInvestRankItemFlow(
    stateFlow: StateFlow<StrategyInvestViewModel.UiState>
) : Flow<RankItem> {

    @JvmField
    val upstream: Flow<StrategyInvestViewModel.UiState> = stateFlow

    override suspend fun collect(collector: FlowCollector<RankItem>) {
        // Suspends until the caller is cancelled.
        upstream.collect(StrategyInvestRankItemCollector(collector))
    }
}
