/*
 * Maps a StateFlow of OtcOrderBuyDetailVM.UiState to a flow of its iconUrl: collect hands each
 * state to Downstream, which emits the URL when it is present and skips states where it is null.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ObserveDataMapNotNull3 : Flow<String> {
    private val upstream: StateFlow<OtcOrderBuyDetailVM.UiState>

    constructor(upstream: StateFlow<OtcOrderBuyDetailVM.UiState>) {
        this.upstream = upstream
    }

    /**
     * Never returns on its own, as the StateFlow never completes; collection ends only when the
     * calling coroutine is cancelled.
     */
    override suspend fun collect(downstream: FlowCollector<String>) {
        upstream.collect(Downstream(downstream))
    }

    private class Downstream : FlowCollector<OtcOrderBuyDetailVM.UiState> {
        private val downstream: FlowCollector<String>

        constructor(downstream: FlowCollector<String>) {
            this.downstream = downstream
        }

        override suspend fun emit(event: OtcOrderBuyDetailVM.UiState) {
            val data = event.iconUrl
            if (data != null)
                downstream.emit(data)
        }
    }
}
