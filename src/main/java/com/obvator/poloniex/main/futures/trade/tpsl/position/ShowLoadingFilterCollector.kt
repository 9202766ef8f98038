/*
 * Forwards each UI state to the wrapped collector only when its showLoading is non-null, and
 * silently drops the others.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel
import kotlinx.coroutines.flow.FlowCollector

class ShowLoadingFilterCollector(
    private val downstream: FlowCollector<FuturePartPositionTpSlViewModel.UiState>
) : FlowCollector<FuturePartPositionTpSlViewModel.UiState> {

    override suspend fun emit(value: FuturePartPositionTpSlViewModel.UiState) {
        value.showLoading?.let {
            // Any non-null showLoading passes, whatever value it holds, and the whole state is
            // emitted.
            downstream.emit(value)
        }
    }
}
