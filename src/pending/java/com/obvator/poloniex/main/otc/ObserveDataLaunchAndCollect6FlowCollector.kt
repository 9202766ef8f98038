/*
 * Builds one merchant collector per run and passes it every OtcMerchantInfo through collectLatest,
 * so a newer value cancels any emit still suspended.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ObserveDataLaunchAndCollect6FlowCollector(private val flow: Flow<OtcMerchantInfo>,private val fragment: OtcOrderBuyDetailFragment){
    suspend fun run(scope: CoroutineScope){
        flow.collectLatest(ObserveDataLaunchAndCollect6MerchantCollector(scope,fragment)::emit)
    }
}
