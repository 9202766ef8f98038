/*
 * Unwraps untyped values into string pairs for PairFlow, skipping nulls.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import kotlinx.coroutines.flow.FlowCollector

/*
 * Forwards each non-null pair downstream.
 */
class PairCollector(
    private val downstream: FlowCollector<Pair<String, String>>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Type arguments are erased, so the pair's element types are not checked here.
        val it = value as Pair<String, String>? ?: return
        downstream.emit(it)
    }
}
