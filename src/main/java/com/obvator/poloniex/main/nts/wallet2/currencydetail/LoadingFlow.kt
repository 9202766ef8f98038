/*
 * Turns the UI state stream into a stream of its stopRefresh flag, one value per state.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class LoadingFlow(
    private val state: StateFlow<WalletCurrencyDetailViewModel.UiState>
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // Never returns normally, because collecting a StateFlow ends only when the caller is
        // cancelled.
        state.collect(LoadingFlowCollector(collector))
    }

}

internal fun StateFlow<WalletCurrencyDetailViewModel.UiState>.loadingFlow(): Flow<Boolean?> {
    return LoadingFlow(this)
}
