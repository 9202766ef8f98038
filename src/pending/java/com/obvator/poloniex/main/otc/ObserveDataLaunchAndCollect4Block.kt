/*
 * Drops null values from the flow, then collects with collectLatest and an empty action, so run
 * suspends until the flow completes or the scope is cancelled.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class ObserveDataLaunchAndCollect4Block(private val flow: Flow<Any>,private val fragment: OtcOrderBuyDetailFragment){
    suspend fun run(scope: CoroutineScope){
        flow
            .filterNotNull()
            .collectLatest { }
    }
}
