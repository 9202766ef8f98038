/*
 * Collects the flow while the owner is at least in the given state, passing each value to the
 * collector that observeDataCollector builds from this scope and the fragment.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> LifecycleOwner.collectInLifecycle(
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: TraderCenterFragment
) {
    repeatOnLifecycle(state) {
        flow.collectLatest(observeDataCollector(this, fragment))
    }
}
