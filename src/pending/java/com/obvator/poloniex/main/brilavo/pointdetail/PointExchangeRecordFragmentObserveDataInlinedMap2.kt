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
public inline suspend fun FlowCollector<String>.emit(value: PointExchangeRecordViewmodel.UiState) {
    // Every state yields a value. The same text repeats when only other fields of the state
    // change.
    emit(value.netError)
}

/** Maps each UI state of the source flow to its network error text. */
public class NetErrorFlow(source: StateFlow<PointExchangeRecordViewmodel.UiState>) : Flow<String> {
    public val source: Flow<PointExchangeRecordViewmodel.UiState> = source

    override suspend fun collect(collector: FlowCollector<String>) {
        // This suspends until the collecting coroutine is cancelled, because the source never
        // completes.
        source.collect { collector.emit(it) }
    }
}
