/*
 * Maps each UI state to its netError value and emits it downstream, null included;
 * ObserveDataMap2Flow collects its source through this collector.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.AirdropCalendarViewmodel
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveDataMap2Collector(
    val collector: FlowCollector<String?>
) : FlowCollector<AirdropCalendarViewmodel.UiState> {
    override suspend fun emit(value: AirdropCalendarViewmodel.UiState) {
        collector.emit(value.netError)
    }
}
