/*
 * Mirrors each markets emission into allMarkets while the owner is in the given state, then
 * reapplies whichever view is active.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun WeldaNiaSlideMarketFragment.observeMarkets(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<List<MarketBean>>) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { markets ->
            binding.pullRefreshLayout.c()
            // The list is cleared and refilled in place, so allMarkets holds only the newest
            // emission.
            allMarkets.clear()
            allMarkets.addAll(markets)
            // Search takes priority over favorites, and the zone filter runs only when neither is
            // active.
            if (isSearching) {
                applySearch(searchKey)
            } else if(isFavorite) {
                dealFavorite()
            } else {
                applyZoneFilter(currentZone)
            }
        }
    }
}
