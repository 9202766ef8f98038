/*
 * Maps each UiState received from upstream to its historyProfitAmount and forwards that BigDecimal
 * to the wrapped downstream collector.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class HistoryProfitAmountCollector(private val downstream: FlowCollector<BigDecimal>) :
    FlowCollector<WalletGridFollowViewModel.UiState> {
    override suspend fun emit(value: WalletGridFollowViewModel.UiState) {
        downstream.emit(value.historyProfitAmount)
    }
}
