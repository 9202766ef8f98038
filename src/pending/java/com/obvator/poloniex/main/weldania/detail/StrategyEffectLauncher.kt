/*
 * Runs StrategyEffectLauncherBlock each time the owner reaches the given lifecycle state and
 * cancels it when the owner falls below that state.
 */
package com.obvator.poloniex.main.weldania.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect

class StrategyEffectLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<StrategyEffect>,
    private val fragment: WeldaNiaDetailDetailsFragment,
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle suspends until the owner is destroyed, so invoke does not return
        // before then.
        owner.repeatOnLifecycle(state) {
            // A new block object is built on every restart.
            StrategyEffectLauncherBlock(flow, fragment).invoke()
        }
    }
}
