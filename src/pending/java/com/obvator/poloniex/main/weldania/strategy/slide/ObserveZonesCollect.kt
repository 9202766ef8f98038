/*
 * Hands every zone list emitted by the flow to onZoneListReceived, which rebuilds the market tabs
 * from it.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.SymbolZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WeldaNiaSlideMarketContainerFragment.observeZonesCollect(flow: Flow<List<SymbolZone>>) {
    flow.collectLatest { list ->
        onZoneListReceived(list)
    }
}
