/*
 * Forwards the haveMoreData flag of each incoming UiState to a Boolean collector, turning a state
 * stream into a stream of that single flag.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import kotlinx.coroutines.flow.FlowCollector

class HaveMoreDataCollector(private val downstreamCollector: FlowCollector<Boolean>) :
    FlowCollector<PointDistributionRecordViewmodel.UiState> {
    override suspend fun emit(value: PointDistributionRecordViewmodel.UiState) {
        // Null flags are skipped, so downstream only ever sees true or false.
        value.haveMoreData?.let { downstreamCollector.emit(it) }
    }
}
