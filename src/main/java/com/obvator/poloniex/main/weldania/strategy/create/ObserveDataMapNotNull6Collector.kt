/*
 * Wraps the caller's flag collector so it can receive UI states and forward only the base
 * currency's margin value.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.FlowCollector

// Forwards the state's flag only when it is set.
class ObserveDataMapNotNull6Collector constructor(private val downstream: FlowCollector<Boolean>) : FlowCollector<WeldaNiaStrategyViewModel.UiState> {
    override suspend fun emit(value: WeldaNiaStrategyViewModel.UiState) {
        // Both true and false are forwarded and only null is filtered out, so false is a real
        // value, not an absence.
        value.baseCurrencySupportMargin?.also { downstream.emit(it) }
    }
}
