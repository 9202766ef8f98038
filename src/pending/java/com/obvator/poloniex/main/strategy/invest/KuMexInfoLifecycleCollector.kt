/*
 * Collects KuMexInfo only while the owner is at least in state; repeatOnLifecycle cancels
 * collection below that state and starts it again on each return.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.KuMexInfo
import kotlinx.coroutines.flow.Flow

internal suspend inline fun LifecycleOwner.kuMexInfoLifecycleCollector(
    state: Lifecycle.State,
    flow: Flow<KuMexInfo>,
    fragment: StrategyInvestFragment,
) = repeatOnLifecycle(state) { flow.kuMexInfoFlowCollector(fragment) }
