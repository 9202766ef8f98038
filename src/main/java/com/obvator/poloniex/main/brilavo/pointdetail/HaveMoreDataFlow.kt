/*
 * Exposes the haveMoreData flag of a UiState StateFlow as its own Flow of Boolean, passing every
 * state through a HaveMoreDataCollector created for each collect call.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class HaveMoreDataFlow(private val upstreamFlow: StateFlow<PointDistributionRecordViewmodel.UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // StateFlow collection never completes normally, so this suspends until the collecting
        // coroutine is cancelled.
        upstreamFlow.collect(HaveMoreDataCollector(collector))
    }
}
