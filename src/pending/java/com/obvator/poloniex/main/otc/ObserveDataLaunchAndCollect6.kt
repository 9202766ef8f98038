/*
 * Collects the merchant info flow under repeatOnLifecycle: each time the owner reaches state a new
 * collector starts, and leaving that state cancels it, so views update only while active.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import kotlinx.coroutines.flow.Flow

class ObserveDataLaunchAndCollect6(private val owner: LifecycleOwner,private val state: Lifecycle.State,private val flow: Flow<OtcMerchantInfo>,private val fragment: OtcOrderBuyDetailFragment){
    suspend fun run(){
        owner.repeatOnLifecycle(state){
            ObserveDataLaunchAndCollect6FlowCollector(flow,fragment).run(this)
        }
    }
}
