/*
 * Collects values of any type, nulls included, passing each through collectLatest to a new
 * StrategyObserveSixCollector's emit.
 */
package com.obvator.poloniex.main.strategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StrategyObserveSixFlow(
    private val flow: Flow<Any?>,
    private val fragment: StrategyTradeBotFragment,
) {

    suspend fun collectIn(scope: CoroutineScope) {
        flow.collectLatest(StrategyObserveSixCollector(scope, fragment)::emit)
    }
}
