/*
 * Emits each non-null inputType of the OtcBuyVM states in source.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OtcBuyInputTypeFlow(
    val source: StateFlow<OtcBuyVM.UiState>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // The current state is read first, so collection starts with its inputType if it is set.
        source.collect { value ->
            val value = value.inputType ?: return@collect
            return@collect collector.emit(value)
        }
    }
}
