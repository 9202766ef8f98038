/*
 * Refreshes the asset summary each time the flow emits, but only while the owner is at least in
 * minActiveState.
 */
package com.obvator.poloniex.main.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun StrategyTradeBotFragment.collectAssetPairs(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<Pair<BigDecimal, Double>>,
) {
    owner.lifecycleScope.launch {
        // Collection restarts whenever the owner re-enters that state and is cancelled when it
        // falls below it.
        owner.repeatOnLifecycle(state = minActiveState) {
            flow.collectLatest {
                updateAssetSummary()
            }
        }
    }
}
