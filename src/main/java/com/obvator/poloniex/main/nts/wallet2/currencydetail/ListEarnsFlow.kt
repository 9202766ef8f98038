/*
 * Maps the UiState state flow to its listEarns list; collecting suspends until cancelled, because
 * a StateFlow never completes.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.obvator.poloniex.main.nts.wallet2.currencydetail.WalletCurrencyDetailViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ListEarnsFlow(
    private val source: StateFlow<UiState>
) : Flow<List<OtcEarnProduct>> {
    override suspend fun collect(collector: FlowCollector<List<OtcEarnProduct>>) {
        source.collect(Downstream(collector))
    }

    class Downstream(
        private val downstream: FlowCollector<List<OtcEarnProduct>>
    ) : FlowCollector<UiState> {
        /**
         * The list is passed on as it is, empty included, and a state change that leaves the list
         * the same still emits it again.
         */
        override suspend fun emit(value: UiState) = downstream.emit(value.listEarns)
    }
}
