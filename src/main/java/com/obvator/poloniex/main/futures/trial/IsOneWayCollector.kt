/*
 * Forwards the isOneWay flag of each received UiState to the wrapped Boolean collector.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class IsOneWayCollector(
    private val downstreamCollector: FlowCollector<Boolean>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // A null flag means nothing is emitted for that state.
        value.isOneWay?.let {
            downstreamCollector.emit(
                it
            )
        }
    }
}
