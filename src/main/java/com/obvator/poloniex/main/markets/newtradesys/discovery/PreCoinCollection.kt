/*
 * Stores a PreCoinBean list on the adapter's first RealTimeRankBean row and redraws only that row.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.MarketDiscoveryAdapter

internal fun MarketDiscoveryFragment.updatePreCoinBeans(preCoinBeans: List<PreCoinBean>) {
    val items = adapter.items
    val index = items.indexOfFirst { item -> item is MarketDiscoveryAdapter.RealTimeRankBean }
    // If the list has no rank row, index is -1 and the update is dropped.
    if (index != -1) {
        (items[index] as MarketDiscoveryAdapter.RealTimeRankBean).preCoinBeans = preCoinBeans
        adapter.notifyItemChanged(index)
    }
}
