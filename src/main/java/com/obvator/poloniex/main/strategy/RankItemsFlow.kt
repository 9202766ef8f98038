/*
 * Exposes the rank item list from each UI state as its own flow for list consumers.
 */
package com.obvator.poloniex.main.strategy

import com.velrivex.poloniex.domain.strategy.RankItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

internal class RankItemsFlow(private val source: StateFlow<StrategyTradeBotViewModel.UiState>) : Flow<List<RankItem>> {
    /**
     * A null list emits nothing. The same list is emitted again when any other state field
     * changes.
     */
    override suspend fun collect(collector: FlowCollector<List<RankItem>>) =
            source.mapNotNull { it.list }
                    .collect(collector)
}
