/*
 * Adapts a collector of coin lists into a collector of UI states, passing on only each state's
 * coin list.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.obvator.poloniex.main.deposit.bean.DepositCoinItem
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListNewViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class CoinDataListCollector(
    private val downstream: FlowCollector<List<DepositCoinItem>>,
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // States whose coin list is null emit nothing.
        value.coinDataList?.let {
            downstream.emit(it)
        }
    }
}
