/*
 * Collects the balance flow only while the owner is at least in state, cancelling below it and
 * restarting a fresh collection on return.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun LifecycleOwner.balanceLifecycleCollector(
    state: Lifecycle.State,
    flow: Flow<Unit>,
    fragment: StrategyInvestFragment,
) = repeatOnLifecycle(state) { flow.balanceFlowCollector(fragment) }
