/*
 * Runs collectInScope only while this owner is at least in the given lifecycle state.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> LifecycleOwner.collectOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: WeldaNiaHistoryStrategyFragment
) {
    repeatOnLifecycle(state) {
        // The receiver here is the scope that repeatOnLifecycle opens for each run, so it is
        // cancelled once the state drops.
        collectInScope(flow, fragment)
    }
}
