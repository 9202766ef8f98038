/*
 * Exposes the sort type of each slide-market UI state as a Flow by running the upstream StateFlow
 * through a SortTypeCollector.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideMarketViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SortTypeFlow(
    val upstream: StateFlow<WeldaNiaSlideMarketViewModel.UiState>
) : Flow<CurrentSelectSortType> {
    
    override suspend fun collect(collector: FlowCollector<CurrentSelectSortType>) {
        // Suspends for as long as the caller collects, because StateFlow collection never ends on
        // its own.
        upstream.collect(SortTypeCollector(collector))
    }
}
