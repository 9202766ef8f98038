/*
 * Exposes the orderDetail field of a StateFlow of OtcOrderBuyDetailVM.UiState as its own flow:
 * collect wraps the caller's collector in Downstream, which forwards each non-null orderDetail and
 * drops the rest.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OtcOrderBuyDetailOrderDetailFlow : Flow<OtcOrderDetail> {
    private val upstream: StateFlow<OtcOrderBuyDetailVM.UiState>

    constructor(upstream: StateFlow<OtcOrderBuyDetailVM.UiState>) {
        this.upstream = upstream
    }

    /**
     * Suspends until the caller is cancelled, since a StateFlow never completes; each call builds
     * a fresh Downstream, so collectors share no state.
     */
    override suspend fun collect(downstream: FlowCollector<OtcOrderDetail>) {
        upstream.collect(Downstream(downstream))
    }

    private class Downstream : FlowCollector<OtcOrderBuyDetailVM.UiState> {
        private val downstream: FlowCollector<OtcOrderDetail>

        constructor(downstream: FlowCollector<OtcOrderDetail>) {
            this.downstream = downstream
        }

        override suspend fun emit(event: OtcOrderBuyDetailVM.UiState) {
            val data = event.orderDetail
            if (data != null)
                downstream.emit(data)
        }
    }
}
