/*
 * Forwards each value's selectedCurrency after casting it to UiState, and orEmpty turns a null
 * selectedCurrency into an empty string.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.FlowCollector

class WalletOverviewFragmentSelectedCurrencyMapCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return downstream.emit((value as WalletOverviewNewViewModel.UiState).selectedCurrency.orEmpty())
    }
}
