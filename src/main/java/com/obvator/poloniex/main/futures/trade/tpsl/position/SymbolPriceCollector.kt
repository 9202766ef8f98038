package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePositionTpSlViewModel
import kotlinx.coroutines.flow.FlowCollector

class SymbolPriceCollector(
    private val downstream: FlowCollector<FutureSymbolPrice>
) : FlowCollector<FuturePositionTpSlViewModel.UiState> {
    /**
     * Every state's non-null symbolPriceInfo is forwarded, even unchanged, so repeats reach downstream when
     * other fields change.
     */
    override suspend fun emit(value: FuturePositionTpSlViewModel.UiState) {
        value.symbolPriceInfo?.let { downstream.emit(it) }
    }
}
