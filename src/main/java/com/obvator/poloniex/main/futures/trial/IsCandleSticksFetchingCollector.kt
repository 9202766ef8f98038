/*
 * Forwards the isCandleSticksFetching flag of each received UiState to the wrapped Boolean
 * collector.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class IsCandleSticksFetchingCollector(
    private val downstreamCollector: FlowCollector<Boolean>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // A null flag sends nothing, so downstream keeps acting on the last value it got.
        value.isCandleSticksFetching?.let {
            downstreamCollector.emit(
                it
            )
        }
    }
}
