/*
 * Maps each UiState from the StateFlow to its showAmount flag. Unlike the text flows, null is
 * passed on unchanged, so collectors must handle three cases: true, false and null. Collection
 * runs until the coroutine is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ShowAmountFlow(
    private val upstream: StateFlow<WalletOverviewNewViewModel.UiState>
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        return upstream.collect(Downstream(collector))
    }

    private class Downstream(
        private val downstream: FlowCollector<Boolean?>
    ) : FlowCollector<WalletOverviewNewViewModel.UiState> {
        override suspend fun emit(value: WalletOverviewNewViewModel.UiState) {
            // Nothing filters out repeats, so the same flag is sent again whenever some other
            // UiState field changes.
            return downstream.emit(value.showAmount)
        }

    }

}
