/*
 * Exposes the top message derived from a UI state flow as a nullable String flow, wrapping each
 * caller's collector.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyInvestTopMessageFlow(
    stateFlow: StateFlow<StrategyInvestViewModel.UiState>
) : Flow<String?> {

    @JvmField
    val upstream: Flow<StrategyInvestViewModel.UiState> = stateFlow

    override suspend fun collect(collector: FlowCollector<String?>) {
        // Equal messages can repeat across states.
        upstream.collect(StrategyInvestTopMessageCollector(collector))
    }
}
