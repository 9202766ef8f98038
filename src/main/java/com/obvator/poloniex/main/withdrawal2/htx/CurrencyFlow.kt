/*
 * Narrows the view model's UiState stream to its currency, dropping every state whose currency is
 * null, so collectors only receive non-null NewCurrency values.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

private class CurrencyFlow(
    private val upstream: StateFlow<WithdrawalHtxViewModel.UiState>
) : Flow<NewCurrency> {
    override suspend fun collect(collector: FlowCollector<NewCurrency>) {
        // A new collector first gets the state's current value, so a currency that is already set
        // is emitted at once.
        upstream.mapNotNull { it.currency }.collect(collector)
    }
}
