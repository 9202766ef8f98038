/*
 * Keeps the amount hint in step with a flow of Doubles. The flow is collected only while the
 * owner's lifecycle is at or above the given state.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RepeatCollect11(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Double>,
    private val fragment: StrategyInvestFragment,
) {
    suspend fun run() {
        // A fresh RepeatCollect11Block starts on each entry into state and is cancelled on leaving
        // it, so no hint updates happen while stopped.
        owner.repeatOnLifecycle(state) {
            RepeatCollect11Block(flow, fragment).run(this@repeatOnLifecycle)
        }
    }
}
