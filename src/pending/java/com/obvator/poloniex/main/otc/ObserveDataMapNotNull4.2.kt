/*
 * Exposes the isFollow flag of a StateFlow of OtcOrderBuyDetailVM.UiState as a flow of Boolean:
 * collect feeds each state to Downstream, which forwards the flag only while it is non-null.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ObserveDataMapNotNull4 : Flow<Boolean> {
    private val upstream: StateFlow<OtcOrderBuyDetailVM.UiState>

    constructor(upstream: StateFlow<OtcOrderBuyDetailVM.UiState>) {
        this.upstream = upstream
    }

    override suspend fun collect(downstream: FlowCollector<Boolean>) {
        upstream.collect(Downstream(downstream))
    }

    private class Downstream : FlowCollector<OtcOrderBuyDetailVM.UiState> {
        private val downstream: FlowCollector<Boolean>

        constructor(downstream: FlowCollector<Boolean>) {
            this.downstream = downstream
        }

        /**
         * A null isFollow emits nothing, so collectors keep the last true or false they saw
         * instead of receiving a default.
         */
        override suspend fun emit(event: OtcOrderBuyDetailVM.UiState) {
            val data = event.isFollow
            if (data != null)
                downstream.emit(data)
        }
    }
}
