/*
 * Forwards each UiState's totalProfit text downstream, turning null into an empty string so the
 * String flow never carries null.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.FlowCollector

class InitObserverTotalProfitCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<WalletGridFollowViewModel.UiState> {

    override suspend fun emit(value: WalletGridFollowViewModel.UiState) {
        downstream.emit(value.totalProfit.orEmpty())
    }
}
