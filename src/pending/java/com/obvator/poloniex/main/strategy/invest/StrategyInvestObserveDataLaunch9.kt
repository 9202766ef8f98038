/*
 * Enables or disables the invest button through observeDataCollect9 only while the owner is at
 * least in the given state, and suspends until the owner is destroyed.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun StrategyInvestFragment.observeDataLaunch9(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    // 生命周期改变时自动创建或销毁协程
    owner.repeatOnLifecycle(state) {
        observeDataCollect9(flow)
    }
}
