/*
 * Passes each emitted pair of unlock entries and new-flag to applyTokenUnlocks; collectLatest
 * abandons an older pair once a newer one arrives.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.market.TokenUnlockBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.Pair

suspend inline fun Flow<Pair<List<TokenUnlockBean>, Boolean>>.collectTokenUnlocks(fragment: MarketDiscoveryFragment) {
    collectLatest {
        it.applyTokenUnlocks(fragment)
    }
}
