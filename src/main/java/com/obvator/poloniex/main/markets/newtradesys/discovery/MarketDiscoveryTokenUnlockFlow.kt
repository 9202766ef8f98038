/*
 * Exposes a UI-state StateFlow as a flow of token unlock pairs: a TokenUnlockBean list plus a
 * Boolean.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.market.TokenUnlockBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlin.Pair

/**
 * Emits the token unlock pair of each UI state that carries one.
 */
class MarketDiscoveryTokenUnlockFlow(private val remoteSource: StateFlow<MarketDiscoveryViewModel.UiState>) :
    Flow<Pair<List<TokenUnlockBean>, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<TokenUnlockBean>, Boolean>>) {
        // Generic erasure leaves the collector's Pair cast unchecked; wrong element types fail
        // later, when downstream reads them.
        remoteSource.collect(MarketDiscoveryTokenUnlockCollector(collector))
    }
}
