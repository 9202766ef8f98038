package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.AirdropCalendarViewmodel
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the non-null haveMoreData values of each state.
class AirdropCalendarHaveMoreCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<AirdropCalendarViewmodel.UiState> {
    override suspend fun emit(value: AirdropCalendarViewmodel.UiState) {
        // Null is skipped rather than mapped to false, so those states emit nothing downstream.
        value.haveMoreData?.also {
            downstream.emit(it)
        }
    }
}
