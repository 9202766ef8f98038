/*
 * Exposes the non-null positions of a UI state StateFlow as a Flow: each collect subscribes to the
 * source and forwards positions through PositionMapCollector.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PositionFlow(
    private val source: StateFlow<StrategyBotInfoViewModel.UiState>,
) : Flow<StrategyPosition> {
    override suspend fun collect(
        collector: FlowCollector<StrategyPosition>,
    ) = source.collect(PositionMapCollector(collector))
}
