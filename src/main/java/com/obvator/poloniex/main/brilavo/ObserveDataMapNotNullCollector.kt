/*
 * Passes on each UI state's showData list and drops states where it is null, so downstream sees
 * only non-null lists, empty ones included.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.poloniex.domain.model.AirdropCalendarProjectDetail
import com.obvator.poloniex.main.brilavo.viewmodel.AirdropCalendarViewmodel
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveDataMapNotNullCollector(
    val collector: FlowCollector<List<AirdropCalendarProjectDetail>>,
) : FlowCollector<AirdropCalendarViewmodel.UiState> {
    override suspend fun emit(value: AirdropCalendarViewmodel.UiState) {
        value.showData?.let { notNull ->
            collector.emit(notNull)
        }
    }
}
