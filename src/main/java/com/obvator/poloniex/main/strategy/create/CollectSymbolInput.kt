/*
 * Feeds each keyword the flow emits into applySymbolInput, but only while the owner is at or above
 * the given lifecycle state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StrategyCreateFragment.collectSymbolInput(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
) {
    // Collection stops when the owner drops below the state and starts again from scratch each
    // time it reaches that state.
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { applySymbolInput(it) }
    }
}
