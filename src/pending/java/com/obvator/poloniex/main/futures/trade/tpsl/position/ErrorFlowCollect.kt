/*
 * Routes each error value from the flow to handleErrorMessage, which toasts it and clears it from
 * the view model state.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.collectErrorFlow(
    flow: Flow<String?>,
    fragment: AllPositionTpSlFragment
) {
    flow.collectLatest { handleErrorMessage(it, fragment) }
}
