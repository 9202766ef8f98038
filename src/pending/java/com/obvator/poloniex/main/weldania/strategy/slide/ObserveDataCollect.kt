/*
 * Feeds each flow value to the fragment's collector, dropping older work when newer values arrive.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WeldaNiaSlideMarketContainerFragment.observeDataCollect(flow: Flow<*>) {
    flow.collectLatest(observeDataCollector())
}
