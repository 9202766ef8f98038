/*
 * Maps the UiState state flow to its nullable showDebt flag; collecting suspends until cancelled,
 * because a StateFlow never completes.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.obvator.poloniex.main.nts.wallet2.currencydetail.WalletCurrencyDetailViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ShowDebtFlow(
    private val source: StateFlow<UiState>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(Downstream(collector))
    }

    class Downstream(
        private val downstream: FlowCollector<Boolean?>
    ) : FlowCollector<UiState> {
        /**
         * Null is passed through, and an equal flag is emitted again whenever another UiState
         * field changes.
         */
        override suspend fun emit(value: UiState) = downstream.emit(value.showDebt)
    }
}
