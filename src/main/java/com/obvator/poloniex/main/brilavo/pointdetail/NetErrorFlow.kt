/*
 * Exposes the netError field of a UiState StateFlow as a Flow of String?, mapping each state
 * through a NetErrorCollector made per collect call.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NetErrorFlow(private val upstreamFlow: StateFlow<PointDistributionRecordViewmodel.UiState>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Suspends as long as collection lasts and ends only on cancellation.
        upstreamFlow.collect(NetErrorCollector(collector))
    }
}
