package com.obvator.poloniex.main.strategy.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 用 collectLatest 收集 flow，每次收到事件时刷新视图
 */
internal suspend fun observeUnitFlow(
    flow: Flow<Unit>,
    fragment: StrategyBotInfoFragment
) = flow.collectLatest {
    // collectLatest cancels this block when a newer event arrives before it ends.
    fragment.binding.remoteSource.refresh()
}
