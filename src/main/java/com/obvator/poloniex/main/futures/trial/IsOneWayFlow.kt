/*
 * Turns a UiState StateFlow into a Flow of the isOneWay flag by collecting the source through an
 * IsOneWayCollector.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits each non-null `isOneWay` value of the source state.
 */
class IsOneWayFlow(
    private val sourceFlow: StateFlow<UiState>
) : Flow<Boolean> {

    override suspend fun collect(downstreamCollector: FlowCollector<Boolean>) {
        // Never returns normally; the same true or false may arrive twice in a row when other
        // UiState fields change.
        sourceFlow.collect(
            collector = IsOneWayCollector(downstreamCollector)
        )
    }
}
