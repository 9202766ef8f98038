/*
 * Projects the rank list UI state onto the top-amounts market list from the home page ticker. A
 * state is skipped if the ticker or its topAmounts is null.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

class TopAmountsFlow(private val upstream: StateFlow<RankListViewModel.UiState>) : Flow<List<MarketBean>> {
    override suspend fun collect(collector: FlowCollector<List<MarketBean>>) {
        // Collection never ends on its own, and an unchanged list is sent again whenever another
        // part of the state changes.
        upstream.collect { state ->
            state.homePagerTicker?.topAmounts?.also {
                collector.emit(it)
            }
        }
    }
}
