/*
 * Exposes the view model's UI state as a flow of login flags by sending the StateFlow's values
 * through the mapping collector.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCenterViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ObserveDataMappedFlow(
    private val source: StateFlow<TraderCenterViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // This never completes on its own, because collecting a StateFlow ends only when it is
        // cancelled.
        source.collect(ObserveDataMappedCollector(collector))
    }
}
