/*
 * Exposes the market list held in each slide-market UI state as its own Flow, skipping states
 * whose list is null.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideMarketViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class FilteredMarketListFlow(
    val upstream: StateFlow<WeldaNiaSlideMarketViewModel.UiState>
) : Flow<List<MarketBean>> {
    
    override suspend fun collect(collector: FlowCollector<List<MarketBean>>) {
        // Collecting a StateFlow never completes normally, so this suspends until the caller's
        // coroutine is cancelled.
        upstream.collect(FilteredMarketListCollector(collector))
    }
}
