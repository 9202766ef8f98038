/*
 * Turns the view model's state flow into a flow of profit pairs; each collector gets its own
 * ProfitPairCollector wrapping it.
 */
package com.obvator.poloniex.main.strategy

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ProfitPairFlow(
    private val source: StateFlow<StrategyTradeBotViewModel.UiState>
) : Flow<Pair<BigDecimal, Double>> {
    override suspend fun collect(collector: FlowCollector<Pair<BigDecimal, Double>>) {
        // Never returns normally, because a StateFlow never completes; it ends only on
        // cancellation.
        source.collect(ProfitPairCollector(collector))
    }
}
