/*
 * Ties error collection to the lifecycle: collecting runs only while the owner is at least in the
 * given state.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.repeatErrorFlow(
    state: Lifecycle.State,
    flow: Flow<String?>,
    fragment: AllPositionTpSlFragment
) {
    // repeatOnLifecycle restarts the collector each time the state is reached again and suspends
    // the caller until the owner is destroyed.
    repeatOnLifecycle(state) { collectErrorFlow(flow, fragment) }
}
