/*
 * Turns a StateFlow of UiState into a Flow of zone lists. Each collect subscribes to the source
 * through ObserveDataMapNotNull4Collector, which passes on only non-null sourceZoneList values.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.SymbolZone
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ObserveDataMapNotNull4(private val source: StateFlow<WeldaNiaSlideAllMarketsViewModel.UiState>) :
    Flow<List<SymbolZone>> {
    override suspend fun collect(collector: FlowCollector<List<SymbolZone>>) {
        // The source is a StateFlow, so this call suspends until the collecting coroutine is
        // cancelled.
        source.collect(ObserveDataMapNotNull4Collector(collector))
    }
}
