/*
 * Collects the flow via collectFourth while owner is at least state, passing the receiving
 * fragment itself; the owner's lifecycle, not the fragment's, controls restarts.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun <T> MarketDiscoveryFragment.observeFourth(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>
) {
    owner.repeatOnLifecycle(state) {
        flow.collectFourth(fragment = this@observeFourth)
    }
}
