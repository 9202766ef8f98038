/*
 * Does the same filtering for Strings: each collect runs upstream again and drops nulls.
 */
package com.obvator.poloniex.main.brilavo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the non-null values of [upstream]. */
class BrilavoHomeFragmentFilteredStringFlow(private val upstream: Flow<String?>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            value ?: return@collect
            // emit suspends until downstream takes the value, which also pauses upstream.
            collector.emit(value)
        }
    }
}
