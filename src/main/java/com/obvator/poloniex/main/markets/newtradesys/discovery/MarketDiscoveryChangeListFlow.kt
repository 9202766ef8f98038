/*
 * Turns a UI-state StateFlow into a flow of change lists that consumers can collect directly.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.market.ChangeBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits the change list of each UI state that carries one.
 */
class MarketDiscoveryChangeListFlow(private val remoteSource: StateFlow<MarketDiscoveryViewModel.UiState>) :
    Flow<List<ChangeBean>> {
    override suspend fun collect(collector: FlowCollector<List<ChangeBean>>) {
        // StateFlow collection never completes normally; cancel the collecting coroutine to stop
        // it.
        remoteSource.collect(MarketDiscoveryChangeListCollector(collector))
    }
}
