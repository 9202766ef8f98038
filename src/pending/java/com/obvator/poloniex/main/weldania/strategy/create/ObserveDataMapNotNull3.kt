/*
 * Bridges the UI state flow to a flow of string-keyed decimal maps, passing each state to a
 * dedicated collector that emits into the caller's collector.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ObserveDataMapNotNull3(private val upstream: StateFlow<WeldaNiaStrategyViewModel.UiState>) : Flow<Map<String, BigDecimal>> {
    override suspend fun collect(collector: FlowCollector<Map<String, BigDecimal>>) {
        // Nothing is emitted here directly, so what reaches the caller is decided entirely by
        // ObserveDataMapNotNull3Collector.
        upstream.collect(ObserveDataMapNotNull3Collector(collector))
    }
}
