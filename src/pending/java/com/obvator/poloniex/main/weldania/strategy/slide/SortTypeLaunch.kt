/*
 * Works like MarketListLaunch, but for sort selections: the sort flow is collected only while the
 * owner is at least minActiveState.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.markets.newtradesys.bean.CurrentSelectSortType
import kotlinx.coroutines.flow.Flow

suspend fun SortTypeLaunch(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<CurrentSelectSortType>,
    fragment: WeldaNiaSlideMarketFragment,
) {
    // This call suspends until the owner is destroyed, cancelling collection when the owner drops
    // below minActiveState and restarting it when it returns.
    owner.repeatOnLifecycle(minActiveState) {
        SortTypeRepeat(flow, fragment)
    }
}
