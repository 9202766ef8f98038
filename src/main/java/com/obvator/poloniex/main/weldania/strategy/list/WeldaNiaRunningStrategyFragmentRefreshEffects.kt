/*
 * Collects strategy effects while the owner's lifecycle is at least minActiveState. It reloads the
 * strategy list on a refresh-symbol effect and ignores every other effect.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun WeldaNiaRunningStrategyFragment.observeRefreshEffects(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<StrategyEffect>
) {
    owner.lifecycleScope.launch {
        // The block is cancelled when the lifecycle drops below minActiveState. It starts a fresh
        // collect each time the lifecycle returns to that state.
        owner.repeatOnLifecycle(minActiveState) {
            flow.collectLatest {
                when (it) {
                    is StrategyEffect.RefreshStrategyListSymbol -> {
                        viewModel.refreshStrategies()
                    }
                    else -> Unit
                }
            }
        }
    }
}
