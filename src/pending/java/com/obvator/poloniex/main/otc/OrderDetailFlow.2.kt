/*
 * Turns the screen state into a flow of order detail, passing on every state update that has a
 * non-null orderDetail and dropping the rest.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OrderDetailFlow(
    private val upstream: StateFlow<OtcOrderSellDetailVM.UiState>
) : Flow<OtcOrderDetail> {

    override suspend fun collect(collector: FlowCollector<OtcOrderDetail>) {
        // StateFlow delivers its current state first, so a collector gets any existing detail at
        // once.
        upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<OtcOrderDetail>
    ) : FlowCollector<OtcOrderSellDetailVM.UiState> {

        override suspend fun emit(value: OtcOrderSellDetailVM.UiState) {
            value.orderDetail?.let { detail ->
                downstream.emit(detail)
            }
        }
    }
}
