/*
 * Forwards each UiState's historyProfit text downstream, sending an empty string in place of null
 * so the String flow never carries null.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.FlowCollector

class HistoryProfitCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<WalletGridFollowViewModel.UiState> {
    override suspend fun emit(value: WalletGridFollowViewModel.UiState) {
        downstream.emit(value.historyProfit.orEmpty())
    }
}
