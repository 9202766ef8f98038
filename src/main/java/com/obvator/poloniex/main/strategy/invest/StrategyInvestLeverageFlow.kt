/*
 * Exposes the leverage held in a UI state flow as a flow of Int, through a new collector per
 * collect call.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyInvestLeverageFlow(
    stateFlow: StateFlow<StrategyInvestViewModel.UiState>
) : Flow<Int> {

    @JvmField
    val upstream: Flow<StrategyInvestViewModel.UiState> = stateFlow

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Suspends until cancelled, as the state flow never completes.
        upstream.collect(StrategyInvestLeverageCollector(collector))
    }
}
