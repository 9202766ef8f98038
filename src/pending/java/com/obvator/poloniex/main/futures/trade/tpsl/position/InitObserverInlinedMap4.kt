/*
 * Each collect call collects the InitObserverInlinedFilter3 source through
 * InitObserverInlinedMap4Collector, yielding the non-null showLoading flags.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitObserverInlinedMap4(val source: InitObserverInlinedFilter3) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(InitObserverInlinedMap4Collector(collector))
    }
}
