/*
 * Runs LaunchCollectFlowLambda each time the owner's lifecycle reaches minActiveState, and cancels
 * it when the lifecycle drops below that state. repeatOnLifecycle keeps start suspended until the
 * lifecycle is destroyed.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.strategy.StrategyOpenOrderReturn
import kotlinx.coroutines.flow.Flow

private class RepeatOnLifecycleLambda(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<StrategyOpenOrderReturn>,
    private val fragment: StrategyBotOpenOrderFragment
) {

    suspend fun start() {
        owner.repeatOnLifecycle(minActiveState) {
            LaunchCollectFlowLambda(flow, fragment).collectIn(this)
        }
    }
}
