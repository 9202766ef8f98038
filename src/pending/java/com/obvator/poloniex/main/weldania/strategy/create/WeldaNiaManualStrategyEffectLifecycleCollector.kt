/*
 * Restarts effect collection each time the owner's lifecycle reaches the given state and cancels
 * it when the lifecycle drops below, so effects are handled only while in that state.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import kotlinx.coroutines.flow.Flow

/**
 * Lifecycle-aware collector for strategy effects of manual grid order creation.
 */
class WeldaNiaManualStrategyEffectLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<StrategyEffect>,
    private val fragment: WeldaNiaManualStrategyFragment
) {
    suspend fun run() {
        // run suspends until the owner is destroyed, and each restart builds a new collector and
        // handler.
        owner.repeatOnLifecycle(state) {
            WeldaNiaManualStrategyEffectCollector(flow, fragment).collectIn()
        }
    }
}
