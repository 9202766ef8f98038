/*
 * Runs the StrategyObserveEightFlow bundle collection only while the owner is at least
 * minActiveState, cancelling it below that state and restarting it with a fresh collector on
 * re-entry.
 */
package com.obvator.poloniex.main.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle
import kotlinx.coroutines.flow.Flow

class StrategyObserveEightLifecycle(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<StrategyCreateBundle>,
    private val fragment: StrategyTradeBotFragment,
) {

    suspend fun run() {
        owner.repeatOnLifecycle(minActiveState) {
            StrategyObserveEightFlow(flow, fragment).collectIn(this)
        }
    }
}
