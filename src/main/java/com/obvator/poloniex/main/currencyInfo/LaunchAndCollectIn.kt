/*
 * Collects a flow from the owner's lifecycle scope only while the lifecycle is at least
 * minActiveState.
 */
package com.obvator.poloniex.main.currencyInfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun <T> LifecycleOwner.launchAndCollectIn(
    flow: Flow<T>,
    minActiveState: Lifecycle.State,
    action: suspend (T) -> Unit
) = lifecycleScope.launch {
    repeatOnLifecycle(minActiveState) {
        // Collection stops below that state and restarts on return; collectLatest cancels an
        // unfinished action when a newer value arrives.
        flow.collectLatest(action)
    }
}
