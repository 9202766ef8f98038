/*
 * Projects the discovery UI state onto its hot plates list so a fragment can collect just that
 * list.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.poloniex.domain.model.market.PlateBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

/**
 * Flow wrapper for hotPlatesBean list to collect in fragment
 */
class HotPlatesFlow(private val source: StateFlow<MarketDiscoveryViewModel.UiState>) : Flow<List<PlateBean>> {
    override suspend fun collect(collector: FlowCollector<List<PlateBean>>) {
        // A null bean or a null list skips emission; the cast checks only that the value is a
        // List, not its element types.
        source.collect { state ->
            @Suppress("UNCHECKED_CAST")
            (state.hotPlatesBean?.list as List<PlateBean>?)?.let { collector.emit(it) }
        }
    }
}
