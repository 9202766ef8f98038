/*
 * Collects the zone flow anew each time the owner reaches the given state, and cancels collection
 * when it falls below.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.SymbolZone
import kotlinx.coroutines.flow.Flow

internal suspend fun WeldaNiaSlideMarketContainerFragment.observeZonesWhenStarted(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<SymbolZone>>
) {
    // Suspends until the owner is destroyed.
    owner.repeatOnLifecycle(state) {
        observeZonesCollect(flow)
    }
}
