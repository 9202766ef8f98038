/*
 * Ties detail rendering to the owner's lifecycle: repeatOnLifecycle starts a FlowDetailCollector
 * each time the owner reaches minActiveState, cancels it when the owner drops below that state,
 * and returns once the owner is destroyed.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import kotlinx.coroutines.flow.Flow

internal class LifecycleDetailCollector(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<StrategyDetail>,
    private val fragment: StrategyBotInfoFragment,
) {
    suspend fun collect() = owner.repeatOnLifecycle(minActiveState) {
        FlowDetailCollector(flow, fragment).collect()
    }
}
