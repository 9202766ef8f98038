/*
 * Adapts a list collector to receive UiState values, passing on each state's
 * exchangeCurrencyDatas.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.bean.ExchangeCurrencyItem
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel.UiState
import kotlinx.coroutines.flow.FlowCollector

class ExchangeCurrencyItemsCollector(
    private val downstream: FlowCollector<List<ExchangeCurrencyItem>>
) : FlowCollector<UiState> {
    // Emits only not-null values to downstream collector
    override suspend fun emit(value: UiState) {
        // A null list is dropped, so the downstream collector gets nothing for that state.
        value.exchangeCurrencyDatas?.let {
            downstream.emit(it)
        }
    }
}
