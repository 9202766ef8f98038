/*
 * Forwards each UiState's bot to the downstream collector only when it is non-null, so states
 * without a bot emit nothing.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyDetail
import kotlinx.coroutines.flow.FlowCollector

private class MapNotNullDetailCollector(val downstream: FlowCollector<StrategyDetail>) : FlowCollector<StrategyBotDetailViewModel.UiState> {
    override suspend fun emit(value: StrategyBotDetailViewModel.UiState) {
        value.bot?.let { downstream.emit(it) }
    }
}
