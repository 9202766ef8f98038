/*
 * Passes each UiState's minInvestAmountMap on to a Map collector and drops states where it is
 * null.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class MinInvestAmountMapCollector(private val downstream: FlowCollector<Map<*, *>>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        value.minInvestAmountMap?.also { downstream.emit(it) }
    }
}
