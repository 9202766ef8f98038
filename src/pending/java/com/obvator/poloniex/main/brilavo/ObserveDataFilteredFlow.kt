/*
 * Each collect wraps the downstream collector in a new ObserveDataFilteredCollector and collects
 * upstream into that wrapper.
 */
package com.obvator.poloniex.main.brilavo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveDataFilteredFlow(
    val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ObserveDataFilteredCollector(collector))
    }
}
