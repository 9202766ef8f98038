/*
 * Wraps observeDataFlow in repeatOnLifecycle, so the fragment's collector handles events only
 * while the owner is at least minActiveState; the call itself suspends until the owner is
 * destroyed.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * 在 lifecycleOwner 至少处于 minActiveState 时收集 flow，低于该状态时取消收集。
 */
internal suspend fun observeDataLifecycle(
    lifecycleOwner: LifecycleOwner,  // 提供生命周期的所有者
    minActiveState: Lifecycle.State, // 收集时所需的最低生命周期状态
    flow: Flow<Unit>,                // 要收集的流
    fragment: StrategyBotInfoFragment      // 处理收集结果的片段
) = lifecycleOwner.repeatOnLifecycle(minActiveState) {
    // Each restart calls fragment.dataCollector() again to get the collector that is handed to
    // collectLatest.
    observeDataFlow(flow, fragment)
}
