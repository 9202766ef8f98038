/*
 * Collects Unit signals with collectLatest and forwards each to a new StrategyObserveSevenRefresh,
 * so a newer signal cancels a refresh still running.
 */
package com.obvator.poloniex.main.strategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StrategyObserveSevenFlow(
    private val flow: Flow<Unit>,
    private val fragment: StrategyTradeBotFragment,
) {

    suspend fun collectIn(scope: CoroutineScope) {
        flow.collectLatest(StrategyObserveSevenRefresh(scope, fragment)::emit)
    }
}
