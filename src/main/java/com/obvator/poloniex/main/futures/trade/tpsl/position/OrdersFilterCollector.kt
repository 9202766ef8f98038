/*
 * Forwards each UI state to the wrapped collector only when its orders are non-null, and drops the
 * rest without any signal.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel
import kotlinx.coroutines.flow.FlowCollector

class OrdersFilterCollector(
    private val downstream: FlowCollector<FuturePartPositionTpSlViewModel.UiState>
) : FlowCollector<FuturePartPositionTpSlViewModel.UiState> {

    override suspend fun emit(value: FuturePartPositionTpSlViewModel.UiState) {
        value.orders?.let {
            // Emits the whole state, not just its orders.
            downstream.emit(value)
        }
    }
}
