/*
 * Narrows the discovery screen's UI state stream to its home pager ticker, forwarding non-null
 * values for a fragment to collect.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

/**
 * Flow wrapper for homePagerTicker to collect in fragment
 */
class HomePageMarketBeansFlow(private val source: StateFlow<MarketDiscoveryViewModel.UiState>) : Flow<HomePageMarketBeans> {
    override suspend fun collect(collector: FlowCollector<HomePageMarketBeans>) {
        // Runs until cancelled; a null ticker emits nothing, and an unchanged ticker is sent again
        // when another state field changes.
        source.collect { state ->
            state.homePagerTicker?.let { collector.emit(it) }
        }
    }
}
