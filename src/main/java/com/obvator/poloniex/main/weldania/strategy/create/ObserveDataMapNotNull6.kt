/*
 * Derives a flow of the base currency's margin-support flag from the UI state flow, skipping
 * states where the flag is null.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ObserveDataMapNotNull6(private val upstream: StateFlow<WeldaNiaStrategyViewModel.UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call opens its own subscription to the state flow.
        upstream.collect(ObserveDataMapNotNull6Collector(collector))
    }
}
