/*
 * Forwards the netError text of every incoming UiState to a String? collector, so an error turning
 * back to null reaches downstream too.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import kotlinx.coroutines.flow.FlowCollector

class NetErrorCollector(private val downstreamCollector: FlowCollector<String?>) :
    FlowCollector<PointDistributionRecordViewmodel.UiState> {
    /**
     * An unchanged netError is sent again whenever another UiState field changes, since upstream
     * deduplicates whole states only.
     */
    override suspend fun emit(value: PointDistributionRecordViewmodel.UiState) {
        // Plain map: null values are passed on as well
        downstreamCollector.emit(value.netError)
    }
}
