/*
 * Maps each UI state to its currencyDisplayName and emits it downstream, passing null through for
 * the observer to filter out.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.FlowCollector

internal class CurrencyNameFlowCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<WalletCurrencyDetailViewModel.UiState> {

    override suspend fun emit(value: WalletCurrencyDetailViewModel.UiState) {
        downstream.emit(value.currencyDisplayName)
    }

}
