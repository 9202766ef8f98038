/*
 * Drives the loading view's visibility from a Boolean flow while the owner is at least in the
 * given state.
 */
package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChatFragment.collectLoading(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    // Suspends the caller until the owner is destroyed.
    owner.repeatOnLifecycle(state) {
        flow.collectLatest { loading ->
            showLoading(loading)
        }
    }
}
