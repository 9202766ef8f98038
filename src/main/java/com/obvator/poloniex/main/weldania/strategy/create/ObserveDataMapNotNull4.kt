/*
 * Turns a stream of UI states into a stream of grid currency balances, dropping every state whose
 * balance is null, much like a mapNotNull over the state flow.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.GridCurrencyBalance
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ObserveDataMapNotNull4(private val upstream: StateFlow<WeldaNiaStrategyViewModel.UiState>) : Flow<GridCurrencyBalance> {
    override suspend fun collect(collector: FlowCollector<GridCurrencyBalance>) {
        // Suspends as long as the caller keeps collecting, since a state flow never completes.
        upstream.collect(ObserveDataMapNotNull4Collector(collector))
    }
}
