/*
 * Passes each value from the flow, together with the lifecycle scope, to a
 * RepeatCollect10Collector. collectLatest cancels an unfinished call when a newer value arrives.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RepeatCollect10Block(
    private val flow: Flow<Any>,
    private val fragment: StrategyInvestFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        flow.collectLatest(RepeatCollect10Collector(scope, fragment))
    }
}
