/*
 * Passes each value of the flow to handleFirstFlowValue; collectLatest cancels a still-running
 * call when a newer value arrives.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun <T> CoroutineScope.collectFirstFlow(
    flow: Flow<T>,
    fragment: AllPositionTpSlFragment
) {
    flow.collectLatest { handleFirstFlowValue(it, fragment) }
}
