/*
 * Narrows the rank list UI state to its home page ticker beans. States without a ticker are
 * skipped, so collectors only ever receive non-null HomePageMarketBeans.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

class HomePageMarketBeansFlow(private val upstream: StateFlow<RankListViewModel.UiState>) : Flow<HomePageMarketBeans> {
    override suspend fun collect(collector: FlowCollector<HomePageMarketBeans>) {
        // Emits on every new state, including ones where only unrelated fields changed, and
        // suspends until the collector is cancelled.
        upstream.collect { state ->
            state.homePagerTicker?.also {
                collector.emit(it)
            }
        }
    }
}
