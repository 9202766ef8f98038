/*
 * Forwards each UI state's updateList flag downstream; comparing with true means a null flag is
 * emitted as false.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.FlowCollector

class UpdateListFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<WalletSpotNewViewModel.UiState> {
    override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
        downstream.emit((value.updateList == true))
    }
}
