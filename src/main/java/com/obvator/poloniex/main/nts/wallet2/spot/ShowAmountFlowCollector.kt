/*
 * Maps each incoming UI state to its show-amount flag, for use by ShowAmountFlow.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector类定义 **/
class ShowAmountFlowCollector(private val downstream: FlowCollector<Boolean?>) :
    FlowCollector<WalletSpotNewViewModel.UiState> {

    override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
        // Null is passed on unchanged, and an unchanged flag is sent again for each new state.
        downstream.emit(value.showAmount)
    }
}
