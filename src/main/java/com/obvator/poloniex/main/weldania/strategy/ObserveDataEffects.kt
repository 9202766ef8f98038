/*
 * Runs collectEffects only while owner is at least minActiveState; repeatOnLifecycle cancels
 * collection when the state drops below and restarts it on return.
 */
package com.obvator.poloniex.main.weldania.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun WeldaNiaFragment.observeEffects(
    flow: Flow<StrategyEffect>,
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State
) {
    owner.repeatOnLifecycle(minActiveState) {
        collectEffects(flow)
    }
}
