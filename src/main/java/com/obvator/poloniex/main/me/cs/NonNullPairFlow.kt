/*
 * Wraps a flow of nullable string pairs so collectors receive only the non-null pairs, with
 * NonNullPairCollector doing the filtering.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullPairFlow(
    private val upstream: Flow<Pair<String, String>?>,
) : Flow<Pair<String, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>>) {
        upstream.collect(NonNullPairCollector(collector))
    }
}
