/*
 * Wraps observeUnitFlow in repeatOnLifecycle, so each answer ends the refresh header only while
 * the owner is at least minActiveState; the call itself suspends until the owner is destroyed.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * 在 lifecycleOwner 至少处于 minActiveState 时收集 flow，低于该状态时取消收集。
 */
internal suspend fun observeUnitLifecycle(
    lifecycleOwner: LifecycleOwner,  // 提供生命周期的所有者
    minActiveState: Lifecycle.State, // 收集时所需的最低生命周期状态
    flow: Flow<Unit>,                // 要收集的流
    fragment: StrategyBotInfoFragment // 接受刷新的片段
) = lifecycleOwner.repeatOnLifecycle(minActiveState) {
    // A new collection starts each time the owner climbs back to minActiveState.
    observeUnitFlow(flow, fragment)
}
