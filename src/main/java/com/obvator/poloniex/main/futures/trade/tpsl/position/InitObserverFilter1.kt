/*
 * Passes on only the states of the wrapped StateFlow whose symbolPriceInfo is non-null; others are
 * dropped.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePositionTpSlViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class InitObserverFilter1(private val upstream: StateFlow<UiState>) : Flow<UiState> {

    override suspend fun collect(collector: FlowCollector<UiState>) {
        // A StateFlow never completes, so this collect runs until the caller's coroutine is
        // cancelled.
        upstream.collect {
            if (it.symbolPriceInfo != null) {

                collector.emit(it)
            }
        }
    }

}
