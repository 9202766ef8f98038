/*
 * Passes each UiState's sourceZoneList to the downstream collector and skips states whose list is
 * null.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.SymbolZone
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import kotlinx.coroutines.flow.FlowCollector

class ObserveDataMapNotNull4Collector(private val downstream: FlowCollector<List<SymbolZone>>) :
    FlowCollector<WeldaNiaSlideAllMarketsViewModel.UiState> {
    override suspend fun emit(value: WeldaNiaSlideAllMarketsViewModel.UiState) {
        // A null list emits nothing, so downstream may see no value until a list first appears.
        value.sourceZoneList?.let {
            downstream.emit(it)
        }
    }
}
