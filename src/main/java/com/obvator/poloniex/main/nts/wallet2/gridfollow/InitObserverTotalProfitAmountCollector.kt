/*
 * Maps each UiState coming from the source to its totalProfitAmount and emits that value to the
 * wrapped downstream collector, once per state received.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class InitObserverTotalProfitAmountCollector(
    private val downstream: FlowCollector<BigDecimal>,
) : FlowCollector<WalletGridFollowViewModel.UiState> {

    override suspend fun emit(value: WalletGridFollowViewModel.UiState) {
        downstream.emit(value.totalProfitAmount)
    }
}
