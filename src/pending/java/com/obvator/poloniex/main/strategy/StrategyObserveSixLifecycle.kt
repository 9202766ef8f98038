/*
 * Restarts StrategyObserveSixFlow collection each time the owner reaches minActiveState and
 * cancels it when the lifecycle drops below; run suspends until the owner is destroyed.
 */
package com.obvator.poloniex.main.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class StrategyObserveSixLifecycle(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val fragment: StrategyTradeBotFragment,
) {

    suspend fun run() {
        owner.repeatOnLifecycle(minActiveState) {
            StrategyObserveSixFlow(flow, fragment).collectIn(this)
        }
    }
}
