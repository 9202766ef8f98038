/*
 * Turns the rank list UI state into a stream of new-asset market lists. States are skipped when
 * either the home page ticker or its newAssets list is null.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

class NewAssetsFlow(private val upstream: StateFlow<RankListViewModel.UiState>) : Flow<List<MarketBean>> {
    override suspend fun collect(collector: FlowCollector<List<MarketBean>>) {
        // The safe-call chain makes a missing ticker and a missing list act the same way: nothing
        // is emitted for that state.
        upstream.collect { state ->
            state.homePagerTicker?.newAssets?.also { newAssets ->
                collector.emit(newAssets)
            }
        }
    }
}
