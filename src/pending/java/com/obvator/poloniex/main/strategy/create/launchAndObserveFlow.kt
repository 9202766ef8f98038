/*
 * Passes every value from an untyped flow to onFlowValue, collecting only while the owner is at
 * least in the given lifecycle state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun StrategyCreateFragment.launchAndObserveFlow(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>
) {
    owner.repeatOnLifecycle(state) {
        flow.collect { onFlowValue(it) }
    }
}
