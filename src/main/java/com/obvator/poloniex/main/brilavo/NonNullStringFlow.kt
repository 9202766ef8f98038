/*
 * Does the same for strings: each collection re-collects the source, emits every non-null string
 * and silently skips nulls.
 */
package com.obvator.poloniex.main.brilavo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullStringFlow(
    private val remoteSource: Flow<String?>,
): Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        remoteSource.collect {
            if (it != null) {
                collector.emit(it)
            }
        }
    }
}
