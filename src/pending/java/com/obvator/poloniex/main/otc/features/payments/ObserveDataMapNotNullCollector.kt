/*
 * Collector that forwards only the non-null previewUrlPair of each state.
 */
package com.obvator.poloniex.main.otc.features.payments

import com.obvator.poloniex.main.otc.features.viewmodel.AddPayMethodViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class ObserveDataMapNotNullCollector(private val downstream: FlowCollector<Pair<Int, String>>) :
    FlowCollector<UiState> {

    // Only states that carry a pair are passed on.
    override suspend fun emit(value: UiState) {
        val transformedValue: Pair<Int, String> = value.previewUrlPair ?: return
        // This emit suspends until the consumer handles the pair, so a slow consumer holds up the
        // StateFlow collection.
        downstream.emit(transformedValue)
    }
}
