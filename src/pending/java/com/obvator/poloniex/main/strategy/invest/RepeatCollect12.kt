/*
 * Shows the latest string pair whenever the owner's lifecycle is at or above the given state, by
 * collecting a flow of pairs.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RepeatCollect12(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Pair<String, String>>,
    private val fragment: StrategyInvestFragment,
) {
    suspend fun run() {
        // repeatOnLifecycle restarts a new RepeatCollect12Block each time state is reached and
        // cancels it below state. run returns only after the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            RepeatCollect12Block(flow, fragment).run(this@repeatOnLifecycle)
        }
    }
}
