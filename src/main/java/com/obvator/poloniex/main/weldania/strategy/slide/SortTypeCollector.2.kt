/*
 * Turns a stream of slide-market UI states into a stream of sort types: each value is cast to
 * UiState, which throws if T is any other type, and only a non-null sort type goes downstream.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideMarketViewModel
import kotlinx.coroutines.flow.FlowCollector

class SortTypeCollector<T>(
    val downstream: FlowCollector<CurrentSelectSortType>
) : FlowCollector<T> {

    // Forwards the state's sort type only when it is present
    override suspend fun emit(value: T) {
        (value as WeldaNiaSlideMarketViewModel.UiState).currentSelectSortType?.let { sortType ->
            downstream.emit(sortType)
        }
    }
}
