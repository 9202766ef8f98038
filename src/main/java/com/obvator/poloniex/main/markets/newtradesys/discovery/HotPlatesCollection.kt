/*
 * Writes each hot-plates list from a flow into the adapter's first HotPlatesBean row and redraws
 * that one row.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.market.PlateBean
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.MarketDiscoveryAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MarketDiscoveryFragment.collectHotPlates(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    getHotPlatesFlow: Flow<List<PlateBean>>
) {
    // Collection stops below minState and restarts on return; the call returns only when the owner
    // is destroyed.
    lifecycleOwner.repeatOnLifecycle(minState) {
        getHotPlatesFlow.collectLatest {
            val items = adapter.items
            val index = items.indexOfFirst { item -> item is MarketDiscoveryAdapter.HotPlatesBean }
            // With no such row, index is -1 and the list is dropped.
            if (index != -1) {
                (items[index] as MarketDiscoveryAdapter.HotPlatesBean).list = it
                adapter.notifyItemChanged(index)
            }
        }
    }
}
