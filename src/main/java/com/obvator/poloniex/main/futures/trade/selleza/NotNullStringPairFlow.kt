/*
 * Forwards the non-null Pair values of an upstream flow in order and drops null ones. Each collect
 * subscribes through its own Downstream.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotNullStringPairFlow(
    private val upstream: Flow<Pair<String, String>?>
) : Flow<Pair<String, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>>) {
        // Returns once the upstream flow completes.
        upstream.collect(Downstream(collector))
    }

    class Downstream(
        private val downstream: FlowCollector<Pair<String, String>>
    ) : FlowCollector<Pair<String, String>?> {
        override suspend fun emit(value: Pair<String, String>?) {
            val transformed = value
            // Only the pair itself is checked, since its two strings are non-null by type.
            if (transformed != null) {
                downstream.emit(transformed)
            }
        }
    }
}
