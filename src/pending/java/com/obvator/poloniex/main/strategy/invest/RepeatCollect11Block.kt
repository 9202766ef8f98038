/*
 * Feeds every Double from the flow to HintCollector11, which writes the amount hint. collectLatest
 * cancels any call still running when a newer value arrives.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RepeatCollect11Block(
    private val flow: Flow<Double>,
    private val fragment: StrategyInvestFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        flow.collectLatest(
            HintCollector11(
                scope,
                fragment
            )
        )
    }
}
