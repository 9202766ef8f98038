/*
 * Forwards each UiState's errorMsg to the downstream collector, null included, so downstream also
 * sees an error being cleared.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel
import kotlinx.coroutines.flow.FlowCollector

class OrderErrorCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<FuturePartPositionTpSlViewModel.UiState> {
    override suspend fun emit(value: FuturePartPositionTpSlViewModel.UiState) {
        downstream.emit(value.errorMsg)
    }
}
