/*
 * Turns a stream of UI states into a flow of history Boolean pairs by wrapping each new collector.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListNewViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class HistoryDataPairFlow(private val upstream: StateFlow<UiState>) : Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        val customCollector = HistoryDataPairCollector(collector)
        // Suspends until cancelled, as StateFlow collection never completes.
        upstream.collect(customCollector)
    }
}
