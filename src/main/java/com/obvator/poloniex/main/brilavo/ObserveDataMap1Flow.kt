/*
 * Turns a UI-state StateFlow into a flow of its stopRefresh values by collecting through
 * ObserveDataMap1Collector.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.AirdropCalendarViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

private class ObserveDataMap1Flow(
    val source: StateFlow<AirdropCalendarViewmodel.UiState>,
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // A StateFlow never completes, so this suspends until the caller is cancelled.
        source.collect(
            ObserveDataMap1Collector(collector),
        )
    }
}
