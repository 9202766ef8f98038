/*
 * Adapts the caller's balance collector so it can receive UI states: each state's balance is
 * checked and, if present, passed on unchanged.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.GridCurrencyBalance
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.FlowCollector

// Forwards the state's grid currency balance only when it is set.
class ObserveDataMapNotNull4Collector constructor(private val downstream: FlowCollector<GridCurrencyBalance>) : FlowCollector<WeldaNiaStrategyViewModel.UiState> {
    override suspend fun emit(value: WeldaNiaStrategyViewModel.UiState) {
        // A state with a null balance emits nothing, so that state produces no value downstream.
        value.gridCurrencyBalance?.also { downstream.emit(it) }
    }
}
