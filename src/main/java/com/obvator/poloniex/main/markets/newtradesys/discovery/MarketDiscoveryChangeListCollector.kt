package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.market.ChangeBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the change list of a UI state downstream, skipping states without one.
 */
class MarketDiscoveryChangeListCollector<T>(private val downstream: FlowCollector<List<ChangeBean>>) :
    FlowCollector<T> {
    /**
     * States whose changeList is null emit nothing, so downstream keeps the last list it received.
     */
    override suspend fun emit(value: T) {
        (value as MarketDiscoveryViewModel.UiState).changeList?.let {
            downstream.emit(it)
        }
    }
}
