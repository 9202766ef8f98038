/*
 * Exposes the calendar UI state as a Boolean flow: each collect wraps the collector in
 * AirdropCalendarHaveMoreCollector, so only non-null haveMoreData values reach it.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.AirdropCalendarViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AirdropCalendarHaveMoreFlow(private val source: StateFlow<AirdropCalendarViewmodel.UiState>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AirdropCalendarHaveMoreCollector(collector))
    }
}
