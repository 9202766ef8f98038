/*
 * Turns a StateFlow of point exchange record UI states into a flow of shown record lists:
 * ShowDataFlow collects the source and sends each state through the emit extension, which drops
 * states whose showData is null.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.velrivex.poloniex.domain.model.BrilavoExchangeRecordDetail
import com.obvator.poloniex.main.brilavo.viewmodel.PointExchangeRecordViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

public suspend fun FlowCollector<List<BrilavoExchangeRecordDetail>>.emit(value: PointExchangeRecordViewmodel.UiState) {
    val showData = value.showData
    if (showData != null) emit(showData)
}

/** Maps each UI state of the source flow to its shown records, skipping states without them. */
public class ShowDataFlow(source: StateFlow<PointExchangeRecordViewmodel.UiState>) : Flow<List<BrilavoExchangeRecordDetail>> {
    public val source: Flow<PointExchangeRecordViewmodel.UiState> = source

    override suspend fun collect(collector: FlowCollector<List<BrilavoExchangeRecordDetail>>) {
        // Collecting a StateFlow never completes, so this runs until the caller's coroutine is
        // cancelled.
        source.collect { collector.emit(it) }
    }
}
