/*
 * Maps each incoming UI state to its keep text, for use by KeepStrFlow.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector类定义 **/
class KeepStrFlowCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<WalletSpotNewViewModel.UiState> {

    override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
        // A null value becomes an empty string, and nothing filters repeats, so the same text is
        // sent again for each new state.
        downstream.emit(value.tvKeepStr.orEmpty())
    }
}
