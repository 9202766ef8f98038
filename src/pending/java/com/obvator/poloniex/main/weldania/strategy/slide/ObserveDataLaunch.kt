/*
 * Collects the flow only while the owner is at least in the given state, restarting on re-entry.
 * collectLatest cancels the action built by observeDataAction when a newer value arrives.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> observeDataLaunch(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: WeldaNiaSlideMarketContainerFragment,
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest(observeDataAction(this, fragment))
    }
}
