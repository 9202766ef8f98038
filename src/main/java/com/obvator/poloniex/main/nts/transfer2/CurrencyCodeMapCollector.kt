/*
 * Maps each state to its currency code, and passes an empty string downstream when the code is
 * null.
 */
package com.obvator.poloniex.main.nts.transfer2

import kotlinx.coroutines.flow.FlowCollector

class CurrencyCodeMapCollector(private val downstream: FlowCollector<String>) :
        FlowCollector<TransferViewModel.UiState> {
    override suspend fun emit(value: TransferViewModel.UiState) {
        downstream.emit(value.currencyCode.orEmpty())
    }

}
