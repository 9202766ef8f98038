/*
 * Exposes a Boolean per UI state, computed by StrategyInvestEnabledCollector, as a flow wrapping
 * each caller's collector.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyInvestEnabledFlow(
    stateFlow: StateFlow<StrategyInvestViewModel.UiState>
) : Flow<Boolean> {

    @JvmField
    val upstream: Flow<StrategyInvestViewModel.UiState> = stateFlow

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Unlike the filtering flows, this emits for every state, including repeated false values.
        upstream.collect(StrategyInvestEnabledCollector(collector))
    }
}
