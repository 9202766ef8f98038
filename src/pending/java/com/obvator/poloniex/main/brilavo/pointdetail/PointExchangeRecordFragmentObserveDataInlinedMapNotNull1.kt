/*
 * Turns a StateFlow of point exchange record UI states into a flow of project info lists:
 * ProjectInfosFlow collects the source and passes each state to the emit extension, which forwards
 * non-null project infos and skips the rest.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.velrivex.poloniex.domain.model.BrilavoProjectInfo
import com.obvator.poloniex.main.brilavo.viewmodel.PointExchangeRecordViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

public suspend fun FlowCollector<List<BrilavoProjectInfo>>.emit(value: PointExchangeRecordViewmodel.UiState) {
    // Read into a local so the null check smart-casts it.
    val projectInfos = value.projectInfos
    if (projectInfos != null) emit(projectInfos)
}

/** Maps each UI state of the source flow to its project infos, skipping states without them. */
public class ProjectInfosFlow(source: StateFlow<PointExchangeRecordViewmodel.UiState>) : Flow<List<BrilavoProjectInfo>> {
    public val source: Flow<PointExchangeRecordViewmodel.UiState> = source

    override suspend fun collect(collector: FlowCollector<List<BrilavoProjectInfo>>) {
        source.collect { collector.emit(it) }
    }
}
