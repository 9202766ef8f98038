/*
 * Forwards each position UI state to the wrapped collector only when its symbolPriceInfo is
 * non-null, and drops the rest.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePositionTpSlViewModel
import kotlinx.coroutines.flow.FlowCollector

class SymbolPriceInfoFilterCollector(
    private val downstream: FlowCollector<FuturePositionTpSlViewModel.UiState>
) : FlowCollector<FuturePositionTpSlViewModel.UiState> {

    override suspend fun emit(value: FuturePositionTpSlViewModel.UiState) {
        value.symbolPriceInfo?.let {
            // Emits the whole state, not just the price info.
            downstream.emit(value)
        }
    }
}
