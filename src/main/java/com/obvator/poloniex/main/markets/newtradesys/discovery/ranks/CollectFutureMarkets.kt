/*
 * Splits each futures market list from the flow into the fragment's gainer and loser lists while
 * the owner is at least in minActiveState.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.extensions.isNegative
import com.velrivex.poloniex.domain.extensions.isPositive
import com.obvator.poloniex.main.futures.market.FutureMarketBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun RankListFragment.collectFutureMarkets(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<List<FutureMarketBean>>
) {
    // Collection stops when the owner drops below that state and restarts when it returns.
    owner.repeatOnLifecycle(minActiveState) {
        flow.collectLatest {
            // A null priceChange puts an entry in neither list; gainers run largest rise first, so
            // 7 comes before 2.
            contractGainerList = it.filter { info ->
                info.priceChange?.isPositive == true
            }.sortedByDescending { info ->
                info.priceChange
            }

            // Ascending order puts the biggest drops first, so -5 comes before -1.
            contractLoserList = it.filter { info ->
                info.priceChange?.isNegative == true
            }.sortedBy { info ->
                info.priceChange
            }
        }
    }
}
