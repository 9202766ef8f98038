/*
 * Re-emits only those UiState values from the wrapped StateFlow whose orders are non-null; other
 * states are dropped, not replaced.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAllPositionTpSlViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AllPositionTpSlOrdersFilter(private val upstream: StateFlow<UiState>) : Flow<UiState> {

    override suspend fun collect(collector: FlowCollector<UiState>) {
        upstream.collect {
            // An empty orders list is non-null and still passes.
            if (it.orders != null) {
                collector.emit(it)
            }
        }
    }

}
