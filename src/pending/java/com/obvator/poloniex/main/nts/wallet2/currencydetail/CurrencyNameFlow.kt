/*
 * Turns the UI state stream into a stream of currencyDisplayName, one value per state, through
 * CurrencyNameFlowCollector.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class CurrencyNameFlow(
    private val state: StateFlow<WalletCurrencyDetailViewModel.UiState>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Never returns normally, because collecting a StateFlow ends only when the caller is
        // cancelled.
        state.collect(CurrencyNameFlowCollector(collector))
    }

}

internal fun StateFlow<WalletCurrencyDetailViewModel.UiState>.currencyNameFlow(): Flow<String?> {
    return CurrencyNameFlow(this)
}
