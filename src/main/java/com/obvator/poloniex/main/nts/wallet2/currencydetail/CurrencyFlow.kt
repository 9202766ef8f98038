/*
 * Maps the UiState state flow to its currency and forwards only non-null values; collecting
 * suspends until cancelled, because a StateFlow never completes.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.main.nts.wallet2.currencydetail.WalletCurrencyDetailViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CurrencyFlow(
    private val source: StateFlow<UiState>
) : Flow<NewCurrency> {
    override suspend fun collect(collector: FlowCollector<NewCurrency>) {
        source.collect(Downstream(collector))
    }

    class Downstream(
        private val downstream: FlowCollector<NewCurrency>
    ) : FlowCollector<UiState> {
        override suspend fun emit(value: UiState) {
            // A null currency is skipped, so a collector receives nothing until the state holds
            // one.
            value.currency?.let { downstream.emit(it) }
        }
    }
}
