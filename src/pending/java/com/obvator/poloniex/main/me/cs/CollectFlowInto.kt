/*
 * This is the generic variant. A single ScopeCollector, built from this scope and the fragment,
 * receives every value. With collectLatest, a newer value cancels an emit that is still running.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> CoroutineScope.collectFlowInto(flow: Flow<T>,  fragment: CustomerServiceFragment) {
    val collector: FlowCollector<T> = ScopeCollector(this, fragment)
    flow.collectLatest { collector.emit(it) }
}
