/*
 * Presents the market list side of a slide-market UI state flow as a Flow, handing each upstream
 * state to a MarketListCollector that wraps the caller's collector.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideMarketViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MarketListFlow(
    val upstream: StateFlow<WeldaNiaSlideMarketViewModel.UiState>
) : Flow<List<MarketBean>> {
    
    override suspend fun collect(collector: FlowCollector<List<MarketBean>>) {
        upstream.collect(MarketListCollector(collector))
    }
}
