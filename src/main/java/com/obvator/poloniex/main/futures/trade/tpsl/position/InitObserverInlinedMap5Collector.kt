/*
 * Forwards the placeOrderSuccess flag of each upstream UiState and drops nulls, so collectors see
 * only true or false; non-UiState values fail the cast.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel
import kotlinx.coroutines.flow.FlowCollector

class InitObserverInlinedMap5Collector<T>(val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val value = (value as FuturePartPositionTpSlViewModel.UiState).placeOrderSuccess
        value?.let { collector.emit(it) }
    }
}
