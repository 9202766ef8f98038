/*
 * Collects a flow of any values only while the owner's lifecycle is at or above the given state.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RepeatCollect10(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Any>,
    private val fragment: StrategyInvestFragment,
) {
    suspend fun run() {
        // Each time the lifecycle reaches state, a new RepeatCollect10Block is built and run; it
        // is cancelled when the lifecycle drops below state. run suspends until the owner is
        // destroyed.
        owner.repeatOnLifecycle(state) {
            RepeatCollect10Block(flow, fragment).run(this@repeatOnLifecycle)
        }
    }
}
