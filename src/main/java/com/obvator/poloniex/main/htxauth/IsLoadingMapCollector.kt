/*
 * Wraps a Boolean collector and passes on only the isLoading field of each UI state it receives.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.FlowCollector

class IsLoadingMapCollector(
    val downstream: FlowCollector<Boolean>
) : FlowCollector<HTXBindNewLoginUiState> {
    override suspend fun emit(value: HTXBindNewLoginUiState) {
        return downstream.emit(value.isLoading)
    }
}
