/*
 * Adapts a stream of slide-market UI states into a stream of market lists: each incoming value is
 * cast to UiState, and only a non-null market list is passed to the wrapped downstream collector.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideMarketViewModel
import kotlinx.coroutines.flow.FlowCollector

class FilteredMarketListCollector<T>(
    val downstream: FlowCollector<List<MarketBean>>
) : FlowCollector<T> {

    // Forwards the state's market list only when it is present
    override suspend fun emit(value: T) {
        (value as WeldaNiaSlideMarketViewModel.UiState).showMarketBeanList?.let { beanList ->
            @Suppress("UNCHECKED_CAST")
            downstream.emit(beanList as List<MarketBean>)
        }
    }
}
