/*
 * Runs collectTokenUnlocks only while the owner's lifecycle is at least state; repeatOnLifecycle
 * cancels it on dropping below, restarts it on return and returns once the owner is destroyed.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.market.TokenUnlockBean
import kotlinx.coroutines.flow.Flow
import kotlin.Pair

suspend inline fun LifecycleOwner.observeTokenUnlocks(
    state: Lifecycle.State,
    flow: Flow<Pair<List<TokenUnlockBean>, Boolean>>,
    fragment: MarketDiscoveryFragment
) {
    repeatOnLifecycle(state) {
        flow.collectTokenUnlocks(fragment = fragment)
    }
}
