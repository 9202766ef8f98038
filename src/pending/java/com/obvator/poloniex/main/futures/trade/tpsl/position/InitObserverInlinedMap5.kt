/*
 * Each collect call collects the InitObserverInlinedFilter4 source through
 * InitObserverInlinedMap5Collector, yielding the non-null placeOrderSuccess flags.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitObserverInlinedMap5(val source: InitObserverInlinedFilter4) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(InitObserverInlinedMap5Collector(collector))
    }
}
