/*
 * Ties effect collection to the lifecycle: each time the owner reaches the given state, a fresh
 * StrategyEffectFlowCollect starts collecting, and it is cancelled when the owner falls below that
 * state.
 */
package com.obvator.poloniex.main.weldania.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect

class StrategyEffectLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<StrategyEffect>,
    private val fragment: WeldaNiaDetailDetailsFragment,
) {
    suspend operator fun invoke() {
        // Suspends until the owner is destroyed, so callers should launch invoke in its own
        // coroutine.
        owner.repeatOnLifecycle(state) {
            StrategyEffectFlowCollect(flow, fragment).invoke()
        }
    }
}
