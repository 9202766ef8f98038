package com.obvator.poloniex.main.strategy.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 用 collectLatest 收集 flow
 */
internal suspend fun observeDataFlow(
    flow: Flow<Unit>,
    fragment: StrategyBotInfoFragment
) = flow.collectLatest(fragment.dataCollector())
