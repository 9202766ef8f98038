/*
 * Wraps a nullable Boolean flow so its collectors receive only non-null values.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullFlow(private val boolFlow: Flow<Boolean?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call collects the upstream anew through a fresh filtering collector.
        boolFlow.collect(MapNotNullCollector(collector))
    }
}
