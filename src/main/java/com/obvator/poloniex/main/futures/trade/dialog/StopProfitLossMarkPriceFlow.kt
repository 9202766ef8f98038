/*
 * Exposes the mark price inside the dialog's UI state as a flow of its own.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import com.velrivex.poloniex.domain.model.WsMarkPriceBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StopProfitLossMarkPriceFlow(
        private val upstream: StateFlow<StopProfitLossViewModel.UiState>
) : Flow<WsMarkPriceBean> {
    override suspend fun collect(collector: FlowCollector<WsMarkPriceBean>) {
        // The upstream is a StateFlow, so this collection never ends by itself; it runs until the
        // collecting coroutine is cancelled.
        upstream.collect(StopProfitLossMarkPriceCollector(collector))
    }
}
