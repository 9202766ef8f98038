/*
 * Hands every value of any flow to handleFourthUpdate with the fragment, keeping only the latest.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend inline fun <T> Flow<T>.collectFourth(fragment: MarketDiscoveryFragment) {
    collectLatest {
        it.handleFourthUpdate(fragment)
    }
}
