/*
 * Narrows the running-strategy UI state to its grid detail, emitting gridDetail whenever a state
 * carries one and skipping states where it is null.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaRunningStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WeldaNiaDetailFlow(private val upstream: StateFlow<WeldaNiaRunningStrategyViewModel.UiState>)
    : Flow<WeldaNiaDetail>
{
    override suspend fun collect(collector: FlowCollector<WeldaNiaDetail>) {
        // StateFlow skips consecutive equal states, so an unchanged state does not send its detail
        // again; collect ends only on cancellation.
        upstream.collect { state ->
            state.gridDetail?.let { collector.emit(it) }
        }
    }
}
