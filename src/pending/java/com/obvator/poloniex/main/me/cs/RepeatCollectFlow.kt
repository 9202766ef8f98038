/*
 * Collects through collectFlowInto only while the owner is at least in the given state.
 * repeatOnLifecycle cancels collection below that state, restarts it on return, and suspends the
 * caller until the owner is destroyed.
 */
package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> LifecycleOwner.repeatCollectFlow(
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: CustomerServiceFragment
) {
    repeatOnLifecycle(state) {
        collectFlowInto(flow, fragment)
    }
}
