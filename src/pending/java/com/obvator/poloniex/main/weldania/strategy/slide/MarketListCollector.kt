package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import kotlinx.coroutines.flow.FlowCollector

// Replaces the fragment's market list and re-applies the current sort.
fun MarketListCollector(fragment: WeldaNiaSlideMarketFragment) = FlowCollector<List<MarketBean>> { list ->
    fragment.filteredMarkets.clear()
    fragment.filteredMarkets.addAll(list)
    // Re-sorting after each replacement keeps new data in the currently selected order.
    fragment.handleSortType(fragment.currentSort)
}
