/*
 * Forwards each UI state's hasDebt flag downstream without filtering, so repeated identical values
 * can reach the collector.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.FlowCollector

class HasDebtFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<WalletSpotNewViewModel.UiState> {
    override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
        downstream.emit(value.hasDebt)
    }
}
