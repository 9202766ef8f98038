/*
 * Wraps lifecycle-bound collection as a suspend block on a coroutine scope, suitable for passing
 * to a launch call.
 */
package com.obvator.poloniex.main.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Collects the flow into the fragment each time the owner reaches minActiveState.
internal class ObserveDataLaunchBlock(
        private val owner: LifecycleOwner,
        private val minActiveState: Lifecycle.State,
        private val flow: Flow<Any>,
        private val fragment: StrategyTradeBotFragment
) : suspend CoroutineScope.() -> Unit {
    /**
     * The scope argument is unused. repeatOnLifecycle starts the block at minActiveState, cancels
     * it below that state, and returns only once the owner is destroyed.
     */
    override suspend fun invoke(scope: CoroutineScope) = owner.repeatOnLifecycle(minActiveState) {
        fragment.collectObservedData(flow)
    }
}
