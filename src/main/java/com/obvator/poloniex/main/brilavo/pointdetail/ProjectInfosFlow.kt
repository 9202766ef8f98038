/*
 * Exposes the projectInfos list of a UiState StateFlow as a Flow of lists; each collect call wraps
 * its collector in a new ProjectInfosCollector, so separate collectors share no state.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.velrivex.poloniex.domain.model.BrilavoCommonProjectInfo
import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ProjectInfosFlow(private val upstreamFlow: StateFlow<PointDistributionRecordViewmodel.UiState>) :
    Flow<List<BrilavoCommonProjectInfo>> {
    override suspend fun collect(collector: FlowCollector<List<BrilavoCommonProjectInfo>>) {
        // The StateFlow hands its current value to a new collector first, so that collector gets
        // the present list at once if it is non-null.
        upstreamFlow.collect(ProjectInfosCollector(collector))
    }
}
