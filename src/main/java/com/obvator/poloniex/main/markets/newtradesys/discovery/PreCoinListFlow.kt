/*
 * Exposes the discovery state's pre-coin list as its own flow, skipping states where that list is
 * null.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

/**
 * Flow wrapper for preCoinList to collect in fragment
 */
class PreCoinListFlow(private val source: StateFlow<MarketDiscoveryViewModel.UiState>) : Flow<List<Any>> {
    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        // Collection follows the state flow, so it ends only on cancellation.
        source.collect { state ->
            state.preCoinList?.let { collector.emit(it) }
        }
    }
}
