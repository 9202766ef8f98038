/*
 * Collects the type-4 flow under repeatOnLifecycle: each time the owner reaches state a fresh
 * block collects the flow, and it is cancelled when the owner drops below state.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ObserveDataLaunchAndCollect4(private val owner: LifecycleOwner,private val state: Lifecycle.State,private val flow: Flow<Any>,private val fragment: OtcOrderBuyDetailFragment){
    suspend fun run(){
        owner.repeatOnLifecycle(state){
            ObserveDataLaunchAndCollect4Block(flow,fragment).run(this)
        }
    }
}
