/*
 * Copies each home page bundle's spot gainers and losers onto the fragment and refreshes the rank
 * list while the owner is at least in minActiveState.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun RankListFragment.collectHomePageBeans(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<HomePageMarketBeans>
) {
    owner.repeatOnLifecycle(minActiveState) {
        flow.collectLatest {
            spotGainerList = it.topGainers
            spotLoserList = it.topLosers
            // Called after both lists are assigned, so the refresh sees them together.
            refreshRankList()
        }
    }
}
