/*
 * Forwards the createPositionResult of each UiState from the view model's StateFlow whenever it is
 * non-null. A new collector gets the current state at once, so a result that is already set
 * reaches it immediately.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import com.velrivex.poloniex.domain.model.FuturesSelleZaCreatePositionBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OnLazyLoadMapNotNull1(
    private val upstream: StateFlow<FuturesSelleZaViewModel.UiState>
) : Flow<FuturesSelleZaCreatePositionBean> {
    override suspend fun collect(collector: FlowCollector<FuturesSelleZaCreatePositionBean>) {
        upstream.collect(Downstream(collector))
    }

    class Downstream(
        private val downstream: FlowCollector<FuturesSelleZaCreatePositionBean>
    ) : FlowCollector<FuturesSelleZaViewModel.UiState> {
        override suspend fun emit(value: FuturesSelleZaViewModel.UiState) {
            val transformed = value.createPositionResult
            // UiState changes to other fields also pass through here, so the same result can be
            // emitted repeatedly while it stays set.
            if (transformed != null) {
                downstream.emit(transformed)
            }
        }
    }
}
