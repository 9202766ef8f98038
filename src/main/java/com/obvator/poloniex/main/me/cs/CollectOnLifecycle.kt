package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun <T> ChatFragment.collectOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    action: suspend (T) -> Unit
) {
    // Collection restarts each time the owner reaches the given state again
    owner.repeatOnLifecycle(state) {
        // collectLatest cancels a still-running action once a newer value arrives, so only the
        // latest value finishes.
        flow.collectLatest { value ->
            action(value)
        }
    }
}
