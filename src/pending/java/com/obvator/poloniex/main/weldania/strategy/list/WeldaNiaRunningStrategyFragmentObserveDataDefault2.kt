/*
 * Hands each value of any flow to observeDataCollector, but only while the owner's lifecycle is at
 * least minActiveState.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@PublishedApi
internal fun <T> WeldaNiaRunningStrategyFragment.observeDataDefault2(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<T>
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            // If observeDataCollector suspends, a newer value cancels its unfinished call before
            // the newer value is handled.
            flow.collectLatest { observeDataCollector(it) }
        }
    }
}
