/*
 * Forwards a state's merchantInfo to the wrapped collector when it is present and ignores states
 * without one.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo

import kotlinx.coroutines.flow.FlowCollector

class MerchantInfoCollector(
    private val downstream: FlowCollector<OtcMerchantInfo>
) : FlowCollector<OtcOrderSellDetailVM.UiState> {

    override suspend fun emit(value: OtcOrderSellDetailVM.UiState) {
        // This call suspends while downstream emits, and StateFlow conflates states that arrive
        // meanwhile.
        value.merchantInfo?.let { info ->
            downstream.emit(info)
        }
    }
}
