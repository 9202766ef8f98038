/*
 * Forwards the grid currency balance from each UI state to a downstream balance collector.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.GridCurrencyBalance
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.FlowCollector

class GridBalanceCollector(
    private val downstream: FlowCollector<GridCurrencyBalance>
) : FlowCollector<WeldaNiaStrategyViewModel.UiState> {
    override suspend fun emit(value: WeldaNiaStrategyViewModel.UiState) {
        // States whose balance is still null produce no emission, so downstream only sees real
        // balances.
        value.gridCurrencyBalance?.let { downstream.emit(it) }
    }
}
