/*
 * Presents a StateFlow of UiState as a Flow of its non-null minInvestAmountMap values.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MinInvestAmountMapFlow(private val source: StateFlow<UiState>) : Flow<Map<*, *>> {
    override suspend fun collect(collector: FlowCollector<Map<*, *>>) {
        // The StateFlow only skips UiStates that are equal as a whole, so an unchanged map is
        // emitted again whenever another field changes.
        source.collect(MinInvestAmountMapCollector(collector))
    }
}
