/*
 * Wraps a nullable Boolean flow as a non-null one: each collection collects the source afresh and
 * forwards only its non-null values, in order.
 */
package com.obvator.poloniex.main.brilavo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullBooleanFlow(
    private val remoteSource: Flow<Boolean?>,
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        remoteSource.collect {
            if (it != null) {
                collector.emit(it)
            }
        }
    }
}
