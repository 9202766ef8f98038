/*
 * Copies each HomePageMarketBeans emission into the ticker of the adapter's first RealTimeRankBean
 * row, the same row whose preCoinBeans updatePreCoinBeans sets, and redraws that row.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.MarketDiscoveryAdapter
import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MarketDiscoveryFragment.collectRealTimeRank(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    getRealTimeRankFlow: Flow<HomePageMarketBeans>
) {
    // Runs only while the owner is at least minState and returns only once it is destroyed.
    lifecycleOwner.repeatOnLifecycle(minState) {
        getRealTimeRankFlow.collectLatest {
            val items = adapter.items
            val index = items.indexOfFirst { item -> item is MarketDiscoveryAdapter.RealTimeRankBean }
            // No rank row means the ticker is dropped.
            if (index != -1) {
                (items[index] as MarketDiscoveryAdapter.RealTimeRankBean).ticker = it
                adapter.notifyItemChanged(index)
            }
        }
    }
}
