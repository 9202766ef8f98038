/*
 * Maps every UI state it receives to a pair of today's USDT profit and profit rate, emitted
 * downstream in arrival order.
 */
package com.obvator.poloniex.main.strategy

import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

internal class ProfitPairCollector(
    private val downstream: FlowCollector<Pair<BigDecimal, Double>>
) : FlowCollector<StrategyTradeBotViewModel.UiState> {
    override suspend fun emit(value: StrategyTradeBotViewModel.UiState) {
        downstream.emit(value.todayProfitUsdt() to value.profitRate())
    }
}
