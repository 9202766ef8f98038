/*
 * Forwards the stopRefresh flag of every incoming UiState, null included, to a Boolean? collector.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import kotlinx.coroutines.flow.FlowCollector

class StopRefreshCollector(private val downstreamCollector: FlowCollector<Boolean?>) :
    FlowCollector<PointDistributionRecordViewmodel.UiState> {
    /**
     * Upstream skips only states equal as a whole, so the same stopRefresh value can arrive here
     * repeatedly.
     */
    override suspend fun emit(value: PointDistributionRecordViewmodel.UiState) {
        // Plain map: null values are passed on as well
        downstreamCollector.emit(value.stopRefresh)
    }
}
