/*
 * Hands each pair from the flow to PairCollector12. That collector only posts a runnable, so
 * cancellation by collectLatest cannot stop a display that has already been posted.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RepeatCollect12Block(
    private val flow: Flow<Pair<String, String>>,
    private val fragment: StrategyInvestFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        flow.collectLatest(
            PairCollector12(
                scope,
                fragment
            )
        )
    }
}
