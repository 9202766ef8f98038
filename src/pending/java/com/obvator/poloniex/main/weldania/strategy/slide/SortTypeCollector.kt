/*
 * Builds the collector for sort selections, which applies each chosen sort to the fragment and
 * then logs an analytics event.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.FlowCollector

// Applies the selected sort and reports the sort click to analytics.
fun SortTypeCollector(fragment: WeldaNiaSlideMarketFragment) = FlowCollector<CurrentSelectSortType> {
    // The sort is stored before it is applied because MarketListCollector re-sorts each new list
    // with currentSort; without this, later lists would lose the chosen order.
    fragment.currentSort = it
    fragment.handleSortType(it)

    // The pair and tab values are read when each selection arrives, so they reflect the fragment's
    // state at that moment.
    DataAnalysis.trackEvent("appClick_Kline", mapOf(
        "asset_type" to "Spot_Grib",
        "pair" to fragment.currentPair,
        "module_name" to "selectCoinList",
        "button_name" to "sort",
        "second_Tab" to fragment.sharedPreferences.getString("p_grid_second_tab", ""),
        "third_Tab" to fragment.sharedPreferences.getString("p_grid_second_tab", "")
    ))
}
