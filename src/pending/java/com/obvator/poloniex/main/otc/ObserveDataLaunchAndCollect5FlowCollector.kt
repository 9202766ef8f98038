/*
 * Builds one Boolean collector per run and hands it each value through collectLatest, so a newer
 * value cancels an emit still suspended.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ObserveDataLaunchAndCollect5FlowCollector(private val flow: Flow<Boolean>,private val fragment: OtcOrderBuyDetailFragment){
    suspend fun run(scope: CoroutineScope){
        flow.collectLatest(ObserveDataLaunchAndCollect5BooleanCollector(scope,fragment)::emit)
    }
}
