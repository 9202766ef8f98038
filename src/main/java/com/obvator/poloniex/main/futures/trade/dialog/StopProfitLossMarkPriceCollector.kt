/*
 * Turns a collector of mark prices into a collector of the dialog's UI state, forwarding each
 * state's mark price and skipping states where it is null.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import com.velrivex.poloniex.domain.model.WsMarkPriceBean
import kotlinx.coroutines.flow.FlowCollector

class StopProfitLossMarkPriceCollector(
        private val downstream: FlowCollector<WsMarkPriceBean>
) : FlowCollector<StopProfitLossViewModel.UiState> {
    override suspend fun emit(value: StopProfitLossViewModel.UiState) {
        value.wsMarkPriceBean?.let {
            downstream.emit(it)
        }
    }
}
