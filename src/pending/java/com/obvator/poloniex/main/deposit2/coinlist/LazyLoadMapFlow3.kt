/*
 * A flow that re-exposes a StateFlow of string list and boolean pairs. Each collection is routed
 * through a new LazyLoadMapCollector3 that wraps the downstream collector.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LazyLoadMapFlow3(val upstream: StateFlow<Pair<List<String>, Boolean>>) : Flow<Pair<List<String>, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<String>, Boolean>>) {
        upstream.collect(LazyLoadMapCollector3<Pair<List<String>, Boolean>>(collector))
    }
}
