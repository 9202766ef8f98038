/*
 * Turns a stream of UI states into a flow of coin lists by wrapping each new collector.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.obvator.poloniex.main.deposit.bean.DepositCoinItem
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListNewViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CoinDataListFlow(private val upstream: StateFlow<UiState>) : Flow<List<DepositCoinItem>> {
    override suspend fun collect(collector: FlowCollector<List<DepositCoinItem>>) {
        val customCollector = CoinDataListCollector(collector)
        // StateFlow collection never ends on its own; it runs until the caller is cancelled.
        upstream.collect(customCollector)
    }
}
