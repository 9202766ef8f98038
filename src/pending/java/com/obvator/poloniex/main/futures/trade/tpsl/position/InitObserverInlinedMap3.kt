/*
 * A Flow of String over a StateFlow: each collect call subscribes to the source anew and passes
 * its values through InitObserverInlinedMap3Collector.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class InitObserverInlinedMap3(val source: StateFlow<*>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(InitObserverInlinedMap3Collector(collector))
    }
}
