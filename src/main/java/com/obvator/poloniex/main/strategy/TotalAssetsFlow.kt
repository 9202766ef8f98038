/*
 * Turns the view model's state flow into a flow of total USDT assets, wrapping each collector in a
 * TotalAssetsCollector.
 */
package com.obvator.poloniex.main.strategy

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class TotalAssetsFlow(
    private val source: StateFlow<StrategyTradeBotViewModel.UiState>
) : Flow<BigDecimal> {
    override suspend fun collect(collector: FlowCollector<BigDecimal>) {
        source.collect(TotalAssetsCollector(collector))
    }
}
