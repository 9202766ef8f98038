/*
 * Turns a UI-state StateFlow into a flow of non-null showData lists by collecting through
 * ObserveDataMapNotNullCollector.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.poloniex.domain.model.AirdropCalendarProjectDetail
import com.obvator.poloniex.main.brilavo.viewmodel.AirdropCalendarViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

private class ObserveDataMapNotNullFlow(
    val source: StateFlow<AirdropCalendarViewmodel.UiState>,
) : Flow<List<AirdropCalendarProjectDetail>> {
    override suspend fun collect(collector: FlowCollector<List<AirdropCalendarProjectDetail>>) {
        // States whose showData is null emit nothing, so a collector may wait, and the StateFlow
        // source never completes on its own.
        source.collect(
            ObserveDataMapNotNullCollector(collector)
        )
    }
}
