/*
 * Maps the UiState state flow to its totalCryptoValue so that collectors always get a non-null
 * String; collecting suspends until cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.obvator.poloniex.main.nts.wallet2.currencydetail.WalletCurrencyDetailViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TotalCryptoValueFlow(
    private val source: StateFlow<UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(Downstream(collector))
    }

    class Downstream(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<UiState> {
        /**
         * A null total becomes an empty string, so collectors cannot tell a missing total from an
         * empty one.
         */
        override suspend fun emit(value: UiState) = downstream.emit(value.totalCryptoValue.orEmpty())
    }
}
