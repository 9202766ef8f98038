/*
 * Forwards the rank item held in each UI state's detail to the wrapped collector, skipping states
 * without one.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.strategy.RankItem

import kotlinx.coroutines.flow.FlowCollector

class StrategyInvestRankItemCollector(
    @JvmField val downstream: FlowCollector<RankItem>
) : FlowCollector<StrategyInvestViewModel.UiState> {

    override suspend fun emit(value: StrategyInvestViewModel.UiState) {
        // Emits only when the state carries a rank item.
        val detail = value.detail
        if (detail != null) {
            // Nothing reaches downstream until a detail is loaded.
            downstream.emit(detail)
        }
    }
}
