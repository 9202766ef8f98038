/*
 * Collects the open-order return flow, passing each value to the emit of a new
 * OpenOrderReturnCollector bound to the scope and fragment.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyOpenOrderReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class LaunchCollectFlowLambda(
    private val flow: Flow<StrategyOpenOrderReturn>,
    private val fragment: StrategyBotOpenOrderFragment
) {

    suspend fun collectIn(scope: CoroutineScope) {
        // With collectLatest, a new value cancels the previous emit if that emit is still
        // suspended.
        flow.collectLatest(OpenOrderReturnCollector(scope, fragment)::emit)
    }
}
