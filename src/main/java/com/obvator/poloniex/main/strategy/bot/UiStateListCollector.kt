package com.obvator.poloniex.main.strategy.bot

import com.velrivex.poloniex.domain.strategy.StrategyBot
import kotlinx.coroutines.flow.FlowCollector

// Forwards the bot list only when the state carries one.
internal class UiStateListCollector(
    private val downstream: FlowCollector<List<StrategyBot>>
) : FlowCollector<StrategyBotListViewModel.UiState> {

    override suspend fun emit(value: StrategyBotListViewModel.UiState) {
        // A null list is dropped, not sent, so downstream keeps its last list.
        value.list?.let { downstream.emit(it) }
    }
}
