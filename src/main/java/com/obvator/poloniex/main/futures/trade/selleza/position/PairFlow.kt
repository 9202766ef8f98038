package com.obvator.poloniex.main.futures.trade.selleza.position

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
 * Emits the non-null string pairs of the source flow.
 */
class PairFlow(
    private val source: Flow<Any?>
) : Flow<Pair<String, String>> {

    override suspend fun collect(collector: FlowCollector<Pair<String, String>>) {
        // Runs the source once per collect; a cold source restarts for each collector.
        source.collect(PairCollector(collector))
    }
}
