/*
 * Runs observeLaunchCollect on a flow of any element type whenever owner reaches state, cancelling
 * it when the lifecycle falls below that state.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun StrategyInvestFragment.observeLaunch(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>,
) {
    owner.repeatOnLifecycle(state) { observeLaunchCollect(flow) }
}
