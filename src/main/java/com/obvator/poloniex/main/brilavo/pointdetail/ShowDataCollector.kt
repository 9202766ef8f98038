/*
 * Forwards the showData list of each incoming UiState to a collector of
 * BrilavoDistributionPointDetail lists.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.velrivex.poloniex.domain.model.BrilavoDistributionPointDetail
import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import kotlinx.coroutines.flow.FlowCollector

class ShowDataCollector(private val downstreamCollector: FlowCollector<List<BrilavoDistributionPointDetail>>) :
    FlowCollector<PointDistributionRecordViewmodel.UiState> {
    override suspend fun emit(value: PointDistributionRecordViewmodel.UiState) {
        // A null list produces no emission, so downstream keeps the last list it received, while
        // an empty list is still forwarded.
        value.showData?.let { downstreamCollector.emit(it) }
    }
}
