/*
 * Maps each UI state to its stopRefresh value and emits it downstream, null included;
 * ObserveDataMap1Flow collects its source through this collector.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.AirdropCalendarViewmodel
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveDataMap1Collector(
    val collector: FlowCollector<Boolean?>,
) : FlowCollector<AirdropCalendarViewmodel.UiState> {
    override suspend fun emit(value: AirdropCalendarViewmodel.UiState) {
        collector.emit(value.stopRefresh)
    }
}
