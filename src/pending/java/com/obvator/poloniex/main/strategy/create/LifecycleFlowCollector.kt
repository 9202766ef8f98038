/*
 * Collects the flow only while the owner's lifecycle is at least the given state.
 * repeatOnLifecycle starts a new FlowValueCollector each time that state is reached and cancels it
 * when the lifecycle falls below that state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class LifecycleFlowCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Int>,
    private val fragment: StrategyCreateFragment,
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            FlowValueCollector(flow, fragment).collect()
        }
    }
}
