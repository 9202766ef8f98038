/*
 * Hands each flow value, with the fragment, to observeDataInlined12Item while the owner is at
 * least in the given lifecycle state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun <T> observeDataInlined12(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: StrategyCreateFragment
) {
    owner.repeatOnLifecycle(state) {
        // A newer value cancels any unfinished handling of the previous one.
        flow.collectLatest {
            observeDataInlined12Item(it, fragment)
        }
    }
}
