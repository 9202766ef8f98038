/*
 * Applies each sort selection from the flow to the fragment, using a new collector on every call.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import kotlinx.coroutines.flow.Flow

suspend fun SortTypeRepeat(flow: Flow<CurrentSelectSortType>, fragment: WeldaNiaSlideMarketFragment) {
    flow.collect(SortTypeCollector(fragment))
}
