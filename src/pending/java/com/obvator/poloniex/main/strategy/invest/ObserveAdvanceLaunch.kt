/*
 * Collects the advance flow only while owner is at least in state, restarting on each re-entry;
 * suspends until owner is destroyed.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun StrategyInvestFragment.observeAdvanceLaunch(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
) {
    owner.repeatOnLifecycle(state) { observeAdvanceCollect(flow) }
}
