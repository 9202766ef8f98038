/*
 * Runs collectEffects only while the given owner is at least in the given state; repeatOnLifecycle
 * cancels collection below that state and restarts it on re-entry.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import kotlinx.coroutines.flow.Flow

internal suspend inline fun TraderCenterFragment.collectEffectsWhenActive(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<CopyTradeEffect>,
) {
    lifecycleOwner.repeatOnLifecycle(state) {
        collectEffects(flow)
    }
}
