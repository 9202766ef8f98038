/*
 * Forwards each UI state's selected currency, replacing null with an empty string.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.FlowCollector

class WalletEarnFragmentSelectedCurrencyMapCollector(private val downstream: FlowCollector<String>) : FlowCollector<WalletEarnNewViewModel.UiState> {
    override suspend fun emit(value: WalletEarnNewViewModel.UiState) {
        downstream.emit(value.selectedCurrency.orEmpty())
    }
}
