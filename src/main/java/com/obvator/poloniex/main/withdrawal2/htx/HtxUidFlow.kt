/*
 * Adapts the view model's state flow into a flow of just its htxUid value.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

private class HtxUidFlow(private val source: StateFlow<WithdrawalHtxViewModel.UiState>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        // Emits for every new state, so the same uid may repeat.
        source.collect { state -> collector.emit(state.htxUid) }
    }
}
