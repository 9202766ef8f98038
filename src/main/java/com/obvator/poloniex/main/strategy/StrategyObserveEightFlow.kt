/*
 * Collects bundles with collectLatest, handing each to a fresh StrategyObserveEightNavigate bound
 * to the given scope, so a newer bundle cancels navigation still in progress.
 */
package com.obvator.poloniex.main.strategy

import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StrategyObserveEightFlow(
    private val flow: Flow<StrategyCreateBundle>,
    private val fragment: StrategyTradeBotFragment,
) {

    suspend fun collectIn(scope: CoroutineScope) {
        flow.collectLatest(StrategyObserveEightNavigate(scope, fragment)::emit)
    }
}
