/*
 * Exposes the historyProfit text of a UiState StateFlow as a Flow of non-null strings, wrapping
 * each collector in a HistoryProfitCollector.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class HistoryProfitFlow(private val upstream: StateFlow<WalletGridFollowViewModel.UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(HistoryProfitCollector(collector))
    }
}
