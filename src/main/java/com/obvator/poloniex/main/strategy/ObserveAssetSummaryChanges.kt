/*
 * Each BigDecimal emission triggers updateAssetSummary, but only while the owner's lifecycle is at
 * least minActiveState.
 */
package com.obvator.poloniex.main.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun StrategyTradeBotFragment.observeAssetSummaryChanges(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<BigDecimal>
) {
    owner.repeatOnLifecycle(minActiveState) {
        // collectLatest cancels an unfinished update when a newer value arrives.
        flow.collectLatest { updateAssetSummary() }
    }
}
