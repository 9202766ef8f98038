/*
 * Passes every non-null BigDecimal from the upstream flow on unchanged and in order, and drops
 * nulls.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotNullBigDecimalFlow(
    private val upstream: Flow<BigDecimal?>
) : Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        // Ends when the upstream completes. Each call subscribes to the upstream again.
        upstream.collect(Downstream(collector))
    }

    class Downstream(
        private val downstream: FlowCollector<BigDecimal>
    ) : FlowCollector<BigDecimal?> {
        override suspend fun emit(value: BigDecimal?) {
            val transformed = value
            // A collector sees nothing until the first non-null value.
            if (transformed != null) {
                downstream.emit(transformed)
            }
        }
    }
}
