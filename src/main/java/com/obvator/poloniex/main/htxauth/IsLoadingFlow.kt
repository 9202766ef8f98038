/*
 * Turns a stream of login UI states into a stream of their loading flags, using
 * IsLoadingMapCollector for each subscriber.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class IsLoadingFlow(
    private val source: StateFlow<HTXBindNewLoginUiState>
) : Flow<Boolean> {

    /**
     * Every state the source emits yields one flag, so the same flag can repeat.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsLoadingMapCollector(collector))
    }
}
