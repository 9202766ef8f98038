package com.obvator.poloniex.main.futures.ralvovo.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Launches a coroutine that collects the latest values of the flow while the owner is at least in the given state.
internal inline fun <T> LifecycleOwner.collectOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<T>,
    crossinline action: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        // Collection is cancelled when the owner drops below the state and restarted from scratch
        // when it returns.
        repeatOnLifecycle(state) {
            // A newer value cancels any still-running action for the previous one.
            flow.collectLatest { action(it) }
        }
    }
}
