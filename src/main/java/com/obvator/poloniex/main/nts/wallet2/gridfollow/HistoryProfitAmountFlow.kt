/*
 * Exposes the historyProfitAmount field of a UiState StateFlow as its own Flow of BigDecimal
 * values.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class HistoryProfitAmountFlow(private val upstream: StateFlow<WalletGridFollowViewModel.UiState>) : Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        // StateFlow collection never completes normally, so this call suspends until the
        // collecting coroutine is cancelled.
        upstream.collect(HistoryProfitAmountCollector(collector))
    }
}
