/*
 * Turns a UI-state StateFlow into a flow of its netError values by collecting through
 * ObserveDataMap2Collector.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.AirdropCalendarViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

private class ObserveDataMap2Flow(
    val source: StateFlow<AirdropCalendarViewmodel.UiState>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Each new state yields one emission, so the same netError can repeat when only other
        // fields change.
        source.collect(
            ObserveDataMap2Collector(collector)
        )
    }
}
