/*
 * Feeds each emitted change list into applyChanges; collectLatest cancels handling of an older
 * list once a newer one arrives.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.market.ChangeBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend inline fun Flow<List<ChangeBean>>.collectChanges(fragment: MarketDiscoveryFragment) {
    collectLatest {
        it.applyChanges(fragment = fragment)
    }
}
