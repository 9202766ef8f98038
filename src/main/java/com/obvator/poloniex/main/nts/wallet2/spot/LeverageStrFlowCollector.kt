/*
 * Maps each incoming UI state to its leverage text, for use by LeverageStrFlow.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector类定义 **/
class LeverageStrFlowCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<WalletSpotNewViewModel.UiState> {

    override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
        // A null value becomes an empty string, and nothing filters repeats, so the same text is
        // sent again for each new state.
        downstream.emit(value.tvLeverageStr.orEmpty())
    }
}
