/*
 * Maps each futures grid state to its current price pair and forwards it, dropping states with no
 * price.
 */
package com.obvator.poloniex.main.strategy.create

import com.obvator.poloniex.main.strategy.futures.FuturesGridViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

class FuturesGridCurrentPriceFlowCollector(
    private val downstream: FlowCollector<Pair<BigDecimal, BigDecimal>>
) : FlowCollector<FuturesGridViewModel.UiState> {

    override suspend fun emit(value: FuturesGridViewModel.UiState) {
        // The cast checks only that the value is a Pair; its element types are not checked at
        // runtime.
        @Suppress("UNCHECKED_CAST")
        downstream.emit((value.currentPrice ?: return) as Pair<BigDecimal, BigDecimal>)
    }

}
