package com.obvator.poloniex.main.brilavo.pointdetail

import com.obvator.poloniex.main.brilavo.viewmodel.PointExchangeRecordViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emitted when the original flow emits a value.
 * @param value original flow emitted value.
 * @see [Flow.map]
 */
public inline suspend fun FlowCollector<Boolean?>.emitStopRefresh(value: PointExchangeRecordViewmodel.UiState) {
    // A null flag is still emitted. Collectors must handle null here, because this mapping does
    // not filter nulls out.
    emit(value.stopRefresh)
}

/** Maps each UI state of the source flow to its stop-refresh flag. */
public class StopRefreshFlow(source: StateFlow<PointExchangeRecordViewmodel.UiState>) : Flow<Boolean?> {
    public val source: Flow<PointExchangeRecordViewmodel.UiState> = source

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // This never completes because the source never does. The same flag repeats whenever other
        // state fields change.
        source.collect { collector.emitStopRefresh(it) }
    }
}
