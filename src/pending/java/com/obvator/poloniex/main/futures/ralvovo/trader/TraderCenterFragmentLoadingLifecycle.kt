/*
 * Collects loading flags through collectLoading only while the owner is at least in the given
 * state, restarting collection whenever it re-enters that state.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun TraderCenterFragment.collectLoadingWhenActive(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    lifecycleOwner.repeatOnLifecycle(state) {
        collectLoading(flow)
    }
}
