/*
 * Runs observeDataCollect8 on the flow only while the owner is at least in the given state, and
 * suspends until the owner is destroyed.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun StrategyInvestFragment.observeDataLaunch8(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>
) {
    // 生命周期改变时自动创建或销毁协程
    owner.repeatOnLifecycle(state) {
        observeDataCollect8(flow)
    }
}
