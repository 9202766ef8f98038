/*
 * Runs collectFirstFlow only while the owner is at least in the given state, restarting it each
 * time that state returns.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> LifecycleOwner.repeatFirstFlow(
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: AllPositionTpSlFragment
) {
    // Suspends until the lifecycle is destroyed, so the caller's coroutine does not continue past
    // this line before then.
    repeatOnLifecycle(state) { collectFirstFlow(flow, fragment) }
}
