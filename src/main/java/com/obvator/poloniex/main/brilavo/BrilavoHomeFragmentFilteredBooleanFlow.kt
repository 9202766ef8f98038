/*
 * Turns a nullable Boolean flow into a non-null one, collecting upstream afresh on every collect.
 */
package com.obvator.poloniex.main.brilavo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the non-null values of [upstream]. */
class BrilavoHomeFragmentFilteredBooleanFlow(private val upstream: Flow<Boolean?>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            value ?: return@collect
            // A null only leaves this lambda, so later values still arrive.
            collector.emit(value)
        }
    }
}
