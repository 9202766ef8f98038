/*
 * Emits each non-null tradeAmount of the OtcBuyVM states in source.
 */
package com.obvator.poloniex.main.otc

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OtcBuyTradeAmountFlow(
    val source: StateFlow<OtcBuyVM.UiState>,
) : Flow<BigDecimal> {

    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        source.collect { value ->
            val value = value.tradeAmount ?: return@collect
            // Skipping a null amount leaves the previous emitted amount as the latest one the
            // collector has seen.
            return@collect collector.emit(value)
        }
    }
}
