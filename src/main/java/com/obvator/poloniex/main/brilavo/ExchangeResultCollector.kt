/*
 * Adapts a collector of the view-model's UiState so that only each state's exchangeResult, null
 * included, is passed downstream.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel
import kotlinx.coroutines.flow.FlowCollector

class ExchangeResultCollector(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<BrilavoExchangeCurrencyViewmodel.UiState> {
    override suspend fun emit(value: BrilavoExchangeCurrencyViewmodel.UiState) {
        downstream.emit(value.exchangeResult)
    }
}
