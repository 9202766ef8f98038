/*
 * Collects the flow with the handler that observeDataCollector builds from this scope and the
 * fragment.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> CoroutineScope.collectInScope(flow: Flow<T>, fragment: WeldaNiaHistoryStrategyFragment) {
    flow.collectLatest(observeDataCollector(this, fragment))
}
