/*
 * Adapts the view-model state flow into a flow of loading flags by wrapping each collector in a
 * mapping emitter.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LoadingStateMap(
    private val source: StateFlow<HTXBindNewLoginUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ShowLoadingEmitter(collector))
    }
}
