/*
 * Sends each market list from the flow into the fragment and suspends until collection ends.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import kotlinx.coroutines.flow.Flow

suspend fun MarketListRepeat(flow: Flow<List<MarketBean>>, fragment: WeldaNiaSlideMarketFragment) {
    flow.collect(MarketListCollector(fragment))
}
