/*
 * Exposes a UI-state StateFlow as a flow of PreCoinBean lists for consumers that need only
 * pre-coin data.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits the pre-coin list of each UI state that carries one.
 */
class MarketDiscoveryPreCoinFlow(private val remoteSource: StateFlow<MarketDiscoveryViewModel.UiState>) :
    Flow<List<PreCoinBean>> {
    override suspend fun collect(collector: FlowCollector<List<PreCoinBean>>) {
        // Each state is handed to MarketDiscoveryPreCoinCollector; this collection never completes
        // normally.
        remoteSource.collect(MarketDiscoveryPreCoinCollector(collector))
    }
}
