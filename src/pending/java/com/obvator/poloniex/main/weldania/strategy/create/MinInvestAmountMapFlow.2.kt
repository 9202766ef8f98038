/*
 * Turns the view model's UI state into a flow of its string-keyed minimum invest amounts, passing
 * on each non-null map.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MinInvestAmountMapFlow(
    private val stateFlow: StateFlow<WeldaNiaStrategyViewModel.UiState>
) : Flow<Map<String, BigDecimal>> {

    override suspend fun collect(collector: FlowCollector<Map<String, BigDecimal>>) {
        // A change to any other UiState field re-emits the same map, because only whole states are
        // deduplicated; this collection runs until it is cancelled.
        stateFlow.collect { uiState ->
            uiState.minInvestAmountMap?.let { minInvestAmountMap ->
                collector.emit(minInvestAmountMap)
            }
        }
    }

}
