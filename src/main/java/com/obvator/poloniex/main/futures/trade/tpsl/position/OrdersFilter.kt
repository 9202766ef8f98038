/*
 * Exposes the StateFlow of part-position UI states as a Flow that passes on only the states whose
 * orders are non-null.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OrdersFilter(
    private val upstream: StateFlow<FuturePartPositionTpSlViewModel.UiState>
) : Flow<FuturePartPositionTpSlViewModel.UiState> {

    override suspend fun collect(collector: FlowCollector<FuturePartPositionTpSlViewModel.UiState>) {
        // Never returns normally, because collecting a StateFlow runs until the collector is
        // cancelled.
        upstream.collect(OrdersFilterCollector(collector))
    }
}
