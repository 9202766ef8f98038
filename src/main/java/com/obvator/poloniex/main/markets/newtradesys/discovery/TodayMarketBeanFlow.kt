/*
 * Turns the discovery UI state stream into a stream of its today-market bean for the fragment,
 * dropping states where the bean is absent.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.MarketDiscoveryAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

/**
 * Flow wrapper for todayMarketBean to collect in fragment
 */
class TodayMarketBeanFlow(private val source: StateFlow<MarketDiscoveryViewModel.UiState>) : Flow<MarketDiscoveryAdapter.TodayMarketBean> {
    override suspend fun collect(collector: FlowCollector<MarketDiscoveryAdapter.TodayMarketBean>) {
        // Each new state emits the current bean again, even if only another field changed.
        source.collect { state ->
            state.todayMarketBean?.let { collector.emit(it) }
        }
    }
}
