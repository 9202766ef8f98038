/*
 * Sends every loading value from the flow to handleLoadingState, so true shows the fragment's
 * dialog and anything else dismisses it.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.collectLoadingFlow(
    flow: Flow<Boolean?>,
    fragment: AllPositionTpSlFragment
) {
    flow.collectLatest { handleLoadingState(it, fragment) }
}
