package com.obvator.poloniex.main.futures.trade.selleza.position

import com.velrivex.poloniex.domain.model.MyGiftStepBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/*
 * Emits the gift step of each UI state, skipping states without one.
 */
class MyGiftStepFlow(
    private val source: StateFlow<Any?>
) : Flow<MyGiftStepBean> {

    override suspend fun collect(collector: FlowCollector<MyGiftStepBean>) {
        // StateFlow conflates and never completes, so quick intermediate states may be missed and
        // this runs until cancelled.
        source.collect(MyGiftStepCollector(collector))
    }
}
