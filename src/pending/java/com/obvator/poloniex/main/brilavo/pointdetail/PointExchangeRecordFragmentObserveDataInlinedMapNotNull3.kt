package com.obvator.poloniex.main.brilavo.pointdetail

import com.obvator.poloniex.main.brilavo.viewmodel.PointExchangeRecordViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

public suspend fun FlowCollector<Boolean>.emitHaveMoreData(value: PointExchangeRecordViewmodel.UiState) {
    val haveMoreData = value.haveMoreData
    // A null flag emits nothing, so downstream keeps the last known value. Unlike the stop-refresh
    // flag, this flow never carries null.
    if (haveMoreData != null) emit(haveMoreData)
}

/** Maps each UI state of the source flow to its more-data flag, skipping states without it. */
public class HaveMoreDataFlow(source: StateFlow<PointExchangeRecordViewmodel.UiState>) : Flow<Boolean> {
    public val source: Flow<PointExchangeRecordViewmodel.UiState> = source

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // This never completes because the source never does.
        source.collect { collector.emitHaveMoreData(it) }
    }
}
