/*
 * Forwards only the showLoading field of each UI state to the downstream Boolean collector.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.FlowCollector

class ShowLoadingEmitter(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<HTXBindNewLoginUiState> {
    override suspend fun emit(value: HTXBindNewLoginUiState) {
        downstream.emit(value.showLoading)
    }
}
