/*
 * Turns a flow of view-model UI states into market lists: each value is cast to UiState, and only
 * a non-null marketBeanList is passed downstream.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullCollector<T>(
        private val downstream: FlowCollector<List<MarketBean>>
) : FlowCollector<T> {
    /**
     * A value that is not a UiState makes the cast throw.
     */
    override suspend fun emit(value: T) {
        (value as WeldaNiaSlideAllMarketsViewModel.UiState).marketBeanList?.let { outer ->
            @Suppress("UNCHECKED_CAST")
            downstream.emit(outer as List<MarketBean>)
        }
    }
}
