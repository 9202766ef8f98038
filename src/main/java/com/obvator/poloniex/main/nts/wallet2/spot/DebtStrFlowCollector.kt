/*
 * Maps each incoming UI state to its debt text, for use by DebtStrFlow.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector类定义 **/
class DebtStrFlowCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<WalletSpotNewViewModel.UiState> {

    override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
        // A null value becomes an empty string, and nothing filters repeats, so the same text is
        // sent again for each new state.
        downstream.emit(value.tvDebtStr.orEmpty())
    }
}
