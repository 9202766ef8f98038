/*
 * Adapts a collector of coin lists into a collector of UI states, forwarding only each state's
 * search result list.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.obvator.poloniex.main.deposit.bean.DepositCoinItem
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListNewViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class SearchDataListCollector(
    private val downstream: FlowCollector<List<DepositCoinItem>>,
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // Null search lists are skipped.
        value.searchDataList?.let {
            downstream.emit(it)
        }
    }
}
