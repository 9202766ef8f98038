/*
 * Unwraps UiState emissions into a downstream collector of OtcMerchantInfo, forwarding only the
 * merchant info.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import kotlinx.coroutines.flow.FlowCollector

class OtcMerchantInfoCollector(
    private val downstream: FlowCollector<OtcMerchantInfo>
) : FlowCollector<OtcOrderBuyDetailVM.UiState> {
    override suspend fun emit(value: OtcOrderBuyDetailVM.UiState) {
        // A state whose merchantInfo is null is skipped, so nothing is emitted for it.
        value.merchantInfo ?.let { downstream.emit(it) }
    }
}
