/*
 * Pushes a new list of change entries into the discovery adapter's single change row and redraws
 * only that row. If the adapter holds no change row, nothing happens.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.market.ChangeBean
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.MarketDiscoveryAdapter

inline fun List<ChangeBean>.applyChanges(fragment: MarketDiscoveryFragment) = with(fragment) {
    val index = adapter.items.indexOfFirst {
        it is MarketDiscoveryAdapter.MarketChangeBean
    }
    if (index != -1) {
        (adapter.items[index] as MarketDiscoveryAdapter.MarketChangeBean).list = this@applyChanges
        adapter.notifyItemChanged(index)
    }
}
