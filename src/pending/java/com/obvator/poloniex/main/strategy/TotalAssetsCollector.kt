package com.obvator.poloniex.main.strategy

import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

internal class TotalAssetsCollector(
    private val downstream: FlowCollector<BigDecimal>
) : FlowCollector<StrategyTradeBotViewModel.UiState> {
    override suspend fun emit(value: StrategyTradeBotViewModel.UiState) {
        // States without a total are skipped, so downstream only receives known amounts.
        value.totalAssetsUsdt?.let { downstream.emit(it) }
    }
}
