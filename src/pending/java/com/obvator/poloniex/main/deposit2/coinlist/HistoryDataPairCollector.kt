/*
 * Adapts a collector of Boolean pairs into a UI state collector, forwarding each state's history
 * pair.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListNewViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class HistoryDataPairCollector(
    private val downstream: FlowCollector<Pair<Boolean, Boolean>>,
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // Null pairs are skipped.
        value.historyDataPair?.let {
            downstream.emit(it)
        }
    }
}
