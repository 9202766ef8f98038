/*
 * Collecting this flow subscribes to the UI-state StateFlow, which never completes by itself, so
 * collection lasts until the caller's coroutine is cancelled.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Emits the merchant info of each UI state, skipping states without one. **/
class MerchantInfoFlow(private val source: StateFlow<OtcConfirmOrderVM.UiState>) : Flow<OtcMerchantInfo> {
    override suspend fun collect(collector: FlowCollector<OtcMerchantInfo>) {
        source.collect(Collector(collector))
    }

    private class Collector(private val downstream: FlowCollector<OtcMerchantInfo>) : FlowCollector<OtcConfirmOrderVM.UiState> {
        override suspend fun emit(value: OtcConfirmOrderVM.UiState) {
            // A null merchantInfo is dropped, and separate states holding equal merchant info each
            // emit it again.
            value.merchantInfo?.let { downstream.emit(it) }
        }
    }
}
