/*
 * Exposes the stopRefresh flag of a UiState StateFlow as a Flow of Boolean?, mapping each state
 * through a StopRefreshCollector made per collect call.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StopRefreshFlow(private val upstreamFlow: StateFlow<PointDistributionRecordViewmodel.UiState>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // StateFlow collection never completes normally, so this suspends until the collecting
        // coroutine is cancelled.
        upstreamFlow.collect(StopRefreshCollector(collector))
    }
}
