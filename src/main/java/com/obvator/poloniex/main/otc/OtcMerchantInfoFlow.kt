/*
 * Exposes the merchant info of a UiState StateFlow as a Flow, wrapping each collector in
 * OtcMerchantInfoCollector.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OtcMerchantInfoFlow(
    private val remoteSource: StateFlow<OtcOrderBuyDetailVM.UiState>
) : Flow<OtcMerchantInfo> {

    override suspend fun collect(collector: FlowCollector<OtcMerchantInfo>) {
        // StateFlow collection never completes, so this suspends until cancelled.
        remoteSource.collect(OtcMerchantInfoCollector(collector))
    }
}
