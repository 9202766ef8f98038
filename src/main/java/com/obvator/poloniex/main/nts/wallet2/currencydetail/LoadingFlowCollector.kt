/*
 * Maps each UI state from upstream to its stopRefresh value, null included, and passes it
 * downstream in the same order.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingFlowCollector(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<WalletCurrencyDetailViewModel.UiState> {

    override suspend fun emit(value: WalletCurrencyDetailViewModel.UiState) {
        downstream.emit(value.stopRefresh)
    }

}
