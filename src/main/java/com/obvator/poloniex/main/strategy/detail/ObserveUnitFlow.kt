package com.obvator.poloniex.main.strategy.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 用 collectLatest 收集 flow，每次收到事件时结束下拉刷新
 */
internal suspend fun observeUnitFlow(
    flow: Flow<Unit>,
    fragment: StrategyBotInfoFragment
) = flow.collectLatest {
    // collectLatest cancels this block when a newer event arrives before it ends. Each answer to
    // the position request, success or failure, ends the pull-to-refresh header.
    fragment.binding.refreshLayout.finishRefresh()
}
