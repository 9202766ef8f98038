/*
 * Turns a UiState StateFlow into a Flow of the isCandleSticksFetching flag, wrapping each
 * downstream collector in an IsCandleSticksFetchingCollector.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits each non-null `isCandleSticksFetching` value of the source state.
 */
class IsCandleSticksFetchingFlow(
    private val sourceFlow: StateFlow<UiState>
) : Flow<Boolean> {

    override suspend fun collect(downstreamCollector: FlowCollector<Boolean>) {
        // Suspends until cancelled, since StateFlow collection does not end on its own.
        sourceFlow.collect(
            collector = IsCandleSticksFetchingCollector(downstreamCollector)
        )
    }
}
