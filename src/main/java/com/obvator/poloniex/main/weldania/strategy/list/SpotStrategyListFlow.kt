/*
 * Turns the running-strategy UI state into a stream of spot strategy lists, emitting each state's
 * non-null showData and skipping states where it is null.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaRunningStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SpotStrategyListFlow(private val upstream: StateFlow<WeldaNiaRunningStrategyViewModel.UiState>)
    : Flow<List<SpotStrategyListItem>>
{
    override suspend fun collect(collector: FlowCollector<List<SpotStrategyListItem>>) {
        // A StateFlow never completes, so this collect ends only when the calling coroutine is
        // cancelled.
        upstream.collect { state ->
            state.showData?.let { collector.emit(it) }
        }
    }
}
