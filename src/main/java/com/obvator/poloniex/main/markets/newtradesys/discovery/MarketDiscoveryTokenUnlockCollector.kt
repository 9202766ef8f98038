package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.market.TokenUnlockBean
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

/**
 * Forwards the token unlock pair of a UI state downstream, skipping states without one.
 */
class MarketDiscoveryTokenUnlockCollector<T>(private val downstream: FlowCollector<Pair<List<TokenUnlockBean>, Boolean>>) :
    FlowCollector<T> {
    /**
     * States with a null tokenPair are skipped, so a missing pair never replaces what downstream
     * last received.
     */
    override suspend fun emit(value: T) {
        (value as MarketDiscoveryViewModel.UiState).tokenPair?.let {
            @Suppress("UNCHECKED_CAST")
            downstream.emit(it as Pair<List<TokenUnlockBean>, Boolean>)
        }
    }
}
