/*
 * Turns the view model's UiState stream into a stream of its myPositionProfit values and skips
 * states where that field is null.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import com.velrivex.poloniex.domain.model.MyPositionProfit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PositionProfitFlow(
    private val upstream: StateFlow<FuturesSelleZaViewModel.UiState>
) : Flow<MyPositionProfit> {
    override suspend fun collect(collector: FlowCollector<MyPositionProfit>) {
        // A StateFlow never completes, so this suspends until the caller is cancelled.
        upstream.collect(Downstream(collector))
    }

    class Downstream(
        private val downstream: FlowCollector<MyPositionProfit>
    ) : FlowCollector<FuturesSelleZaViewModel.UiState> {
        override suspend fun emit(value: FuturesSelleZaViewModel.UiState) {
            val transformed = value.myPositionProfit
            // A null profit emits nothing, so downstream is never told that the profit was
            // cleared.
            if (transformed != null) {
                downstream.emit(transformed)
            }
        }
    }
}
