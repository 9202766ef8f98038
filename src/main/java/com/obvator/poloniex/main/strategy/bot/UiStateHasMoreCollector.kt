package com.obvator.poloniex.main.strategy.bot

import kotlinx.coroutines.flow.FlowCollector

// Forwards the has-more flag only when the state carries one.
internal class UiStateHasMoreCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<StrategyBotListViewModel.UiState> {

    override suspend fun emit(value: StrategyBotListViewModel.UiState) {
        // Null is dropped rather than read as false, so the last flag stands.
        value.hasMore?.let { downstream.emit(it) }
    }
}
