/*
 * Turns the state flow into a flow of bot lists; each collect wraps its collector, so states
 * without a list emit nothing.
 */
package com.obvator.poloniex.main.strategy.bot

import com.velrivex.poloniex.domain.strategy.StrategyBot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class UiStateListFlow(
    private val source: StateFlow<StrategyBotListViewModel.UiState>
) : Flow<List<StrategyBot>> {

    override suspend fun collect(collector: FlowCollector<List<StrategyBot>>) {
        source.collect(UiStateListCollector(collector))
    }
}
