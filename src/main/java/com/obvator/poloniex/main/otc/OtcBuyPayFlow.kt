/*
 * Emits each non-null pay amount of the OtcBuyVM states in source.
 */
package com.obvator.poloniex.main.otc

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OtcBuyPayFlow(
    val source: StateFlow<OtcBuyVM.UiState>,
) : Flow<BigDecimal> {

    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        // A slow collector can miss states, because a StateFlow keeps only the latest one.
        source.collect { value ->
            val value = value.pay ?: return@collect
            return@collect collector.emit(value)
        }
    }
}
