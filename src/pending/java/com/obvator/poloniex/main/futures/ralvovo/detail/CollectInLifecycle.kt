/*
 * Collects any flow through collectFlowInScope for the fragment, restarting each time the owner's
 * lifecycle reaches the given state and stopping below it.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun LifecycleOwner.collectInLifecycle(
    state: Lifecycle.State,
    flow: Flow<*>,
    fragment: CTOrderDetailFragment,
) {
    repeatOnLifecycle(state) { flow.collectFlowInScope(fragment) }
}
