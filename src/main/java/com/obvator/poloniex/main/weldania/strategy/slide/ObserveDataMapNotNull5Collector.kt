/*
 * Forwards each non-null sourceZoneList from incoming UiState values to the downstream collector.
 * States with a null list produce no emission.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.SymbolZone
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import kotlinx.coroutines.flow.FlowCollector

class ObserveDataMapNotNull5Collector(private val downstream: FlowCollector<List<SymbolZone>>) :
    FlowCollector<WeldaNiaSlideAllMarketsViewModel.UiState> {
    override suspend fun emit(value: WeldaNiaSlideAllMarketsViewModel.UiState) {
        value?.sourceZoneList?.let { downstream.emit(it) }
    }
}
