/*
 * Collects the change flow into the fragment only while the owner's lifecycle is at least state;
 * repeatOnLifecycle cancels collection below it and restarts it on return.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.market.ChangeBean
import kotlinx.coroutines.flow.Flow

suspend inline fun LifecycleOwner.observeChanges(
    state: Lifecycle.State,
    flow: Flow<List<ChangeBean>>,
    fragment: MarketDiscoveryFragment
) {
    repeatOnLifecycle(state) {
        flow.collectChanges(fragment = fragment)
    }
}
