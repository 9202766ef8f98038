/*
 * Emits the inputError of each OtcBuyVM state from source and skips states that have none.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcInputErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OtcBuyInputErrorFlow(
    val source: StateFlow<OtcBuyVM.UiState>,
) : Flow<OtcInputErrorType> {

    override suspend fun collect(collector: FlowCollector<OtcInputErrorType>) {
        source.collect { value ->
            val value = value.inputError ?: return@collect
            // The same error can arrive twice in a row when only another field of the state
            // changed.
            return@collect collector.emit(value)
        }
    }
}
