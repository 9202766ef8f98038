/*
 * Adapts a position collector to UI states: each emitted state passes on its position, and states
 * with a null position are skipped.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyPosition
import kotlinx.coroutines.flow.FlowCollector

internal class PositionMapCollector(
    private val collector: FlowCollector<StrategyPosition>,
) : FlowCollector<StrategyBotInfoViewModel.UiState> {
    override suspend fun emit(value: StrategyBotInfoViewModel.UiState) {
        value.position?.let { collector.emit(it) }
    }
}
