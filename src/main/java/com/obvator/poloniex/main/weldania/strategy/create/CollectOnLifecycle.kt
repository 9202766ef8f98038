/*
 * Collects a flow only while the owner is at least in the given lifecycle state, cancelling on
 * leaving it and restarting on re-entry.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun <T> LifecycleOwner.collectOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: WeldaNiaAIStrategyFragment
) = repeatOnLifecycle(state) {
    flow.collectLatest {
    }
}
