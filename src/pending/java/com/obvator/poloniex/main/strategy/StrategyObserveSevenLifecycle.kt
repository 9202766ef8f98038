/*
 * Keeps the refresh-signal collection alive only while the owner is at least minActiveState;
 * leaving that state cancels it and re-entering starts a fresh StrategyObserveSevenFlow.
 */
package com.obvator.poloniex.main.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class StrategyObserveSevenLifecycle(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Unit>,
    private val fragment: StrategyTradeBotFragment,
) {

    suspend fun run() {
        owner.repeatOnLifecycle(minActiveState) {
            StrategyObserveSevenFlow(flow, fragment).collectIn(this)
        }
    }
}
