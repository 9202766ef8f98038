/*
 * Forwards a UI state to the wrapped collector only when its placeOrderSuccess is non-null, so
 * other state changes are dropped.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class InitObserverFilterCollector(
    private val downstream: FlowCollector<UiState>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        if (value.placeOrderSuccess != null) {
            downstream.emit(value)
        }
    }
}
