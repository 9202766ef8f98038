/*
 * Drives applyAiParamState from a boolean flow while the owner stays at or above the given
 * lifecycle state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StrategyCreateFragment.collectAiParamState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    // This call suspends until the owner is destroyed, so callers must launch it in its own
    // coroutine.
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            applyAiParamState(it)
        }
    }
}
