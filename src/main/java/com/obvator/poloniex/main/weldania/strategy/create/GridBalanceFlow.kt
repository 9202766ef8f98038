/*
 * Turns a UI state StateFlow into a flow of grid currency balances by wrapping each collector.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.GridCurrencyBalance
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class GridBalanceFlow(
    private val source: StateFlow<WeldaNiaStrategyViewModel.UiState>
) : Flow<GridCurrencyBalance> {
    override suspend fun collect(collector: FlowCollector<GridCurrencyBalance>) {
        // StateFlow delivers its current state first, so an existing balance arrives at once;
        // collection then suspends until cancelled.
        source.collect(GridBalanceCollector(collector))
    }
}
