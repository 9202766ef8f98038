/*
 * Runs launch_and_collect_block4 with the list flow and history fragment each time the owner's
 * lifecycle reaches the given state, and cancels it when the lifecycle falls below that state.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ObserveDataLaunch4(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<SpotStrategyListItem>>,
    fragment: WeldaNiaHistoryStrategyFragment
)
{
    private val owner = owner
    private val state = state
    private val flow = flow
    private val fragment = fragment

    /**
     * Suspends until the owner is destroyed, so it should run in a coroutine of its own.
     */
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            launch_and_collect_block4(flow, fragment)
        }
    }
}
