/*
 * Maps every UI state it receives to its total USDT assets and emits that value downstream, one
 * state at a time.
 */
package com.obvator.poloniex.main.strategy

import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

internal class TotalAssetsCollector(
    private val downstream: FlowCollector<BigDecimal>
) : FlowCollector<StrategyTradeBotViewModel.UiState> {
    override suspend fun emit(value: StrategyTradeBotViewModel.UiState) {
        downstream.emit(value.totalAssetsUsdt())
    }
}
