/*
 * Turns the strategy UiState StateFlow into a Boolean flow telling whether any grid input has been
 * entered. The min price, max price and grid number all count. It emits once per upstream state.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyCreateFragmentHasGridInputFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(StrategyCreateFragmentHasGridInputFlowCollector(collector))
    }
}
