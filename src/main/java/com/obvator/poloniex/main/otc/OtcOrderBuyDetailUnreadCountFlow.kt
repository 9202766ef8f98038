/*
 * Turns a StateFlow of OtcOrderBuyDetailVM.UiState into a flow of its unreadCount: collect passes
 * each state through Downstream, which emits the count downstream only when it is not null.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OtcOrderBuyDetailUnreadCountFlow : Flow<Int> {
    private val upstream: StateFlow<OtcOrderBuyDetailVM.UiState>

    constructor(upstream: StateFlow<OtcOrderBuyDetailVM.UiState>) {
        this.upstream = upstream
    }

    override suspend fun collect(downstream: FlowCollector<Int>) {
        upstream.collect(Downstream(downstream))
    }

    private class Downstream : FlowCollector<OtcOrderBuyDetailVM.UiState> {
        private val downstream: FlowCollector<Int>

        constructor(downstream: FlowCollector<Int>) {
            this.downstream = downstream
        }

        /**
         * A new state that keeps the same count, say 3, emits 3 again, because StateFlow only
         * skips repeats of the whole state, not of this field.
         */
        override suspend fun emit(event: OtcOrderBuyDetailVM.UiState) {
            val data = event.unreadCount
            if (data != null)
                downstream.emit(data)
        }
    }
}
