/*
 * Runs collectSelleZaErrors on the flow whenever owner is at least state, and restarts it after
 * each stop.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun FuturesSelleZaPositionFragment.launchSelleZaErrors(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair<String, String>>,
) {
    // Suspends the caller until owner is destroyed.
    owner.repeatOnLifecycle(state) {
        collectSelleZaErrors(flow)
    }
}
