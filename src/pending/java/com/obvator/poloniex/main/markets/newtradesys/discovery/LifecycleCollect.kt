package com.obvator.poloniex.main.markets.newtradesys.discovery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] for [fragment] each time this owner reaches at least [state]
 */
internal suspend fun LifecycleOwner.collectOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<*>,
    fragment: MarketDiscoveryFragment
) {
    // Suspends until the owner is destroyed; the block is cancelled below [state] and restarted on
    // reaching it again.
    repeatOnLifecycle(state) {
        flow.collectFragmentFlow(fragment)
    }
}
