/*
 * Collects the Boolean flow under repeatOnLifecycle: each time the owner reaches state a new
 * collector runs, and it is cancelled when the owner drops below state.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ObserveDataLaunchAndCollect5(private val owner: LifecycleOwner,private val state: Lifecycle.State,private val flow: Flow<Boolean>,private val fragment: OtcOrderBuyDetailFragment){
    suspend fun run(){
        owner.repeatOnLifecycle(state){
            ObserveDataLaunchAndCollect5FlowCollector(flow,fragment).run(this)
        }
    }
}
