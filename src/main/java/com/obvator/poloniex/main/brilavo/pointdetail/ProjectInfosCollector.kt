/*
 * Forwards the projectInfos list of each incoming UiState to a collector of
 * BrilavoCommonProjectInfo lists.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.velrivex.poloniex.domain.model.BrilavoCommonProjectInfo
import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import kotlinx.coroutines.flow.FlowCollector

class ProjectInfosCollector(private val downstreamCollector: FlowCollector<List<BrilavoCommonProjectInfo>>) :
    FlowCollector<PointDistributionRecordViewmodel.UiState> {
    override suspend fun emit(value: PointDistributionRecordViewmodel.UiState) {
        // A null list produces no emission, so downstream keeps the last list it received, while
        // an empty list is still forwarded.
        value.projectInfos?.let { downstreamCollector.emit(it) }
    }
}
