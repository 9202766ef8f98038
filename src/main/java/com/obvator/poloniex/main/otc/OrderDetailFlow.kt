/*
 * Works like the other UI-state flows: each collection creates one Collector that reads
 * orderDetail from each state the StateFlow delivers.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Emits the order detail of each UI state, skipping states without one. **/
class OrderDetailFlow(private val source: StateFlow<OtcConfirmOrderVM.UiState>) : Flow<OtcOrderDetail> {
    override suspend fun collect(collector: FlowCollector<OtcOrderDetail>) {
        source.collect(Collector(collector))
    }

    private class Collector(private val downstream: FlowCollector<OtcOrderDetail>) : FlowCollector<OtcConfirmOrderVM.UiState> {
        override suspend fun emit(value: OtcConfirmOrderVM.UiState) {
            // StateFlow is conflated, so a slow downstream collector skips intermediate states
            // rather than queueing them.
            value.orderDetail?.let { downstream.emit(it) }
        }
    }
}
