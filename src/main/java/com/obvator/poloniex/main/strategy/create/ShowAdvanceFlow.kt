/*
 * Projects the showAdvance flag out of the strategy-creation UiState. Each collect subscribes
 * through a ShowAdvanceFlowCollector, which forwards every state rather than filtering any out.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ShowAdvanceFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(ShowAdvanceFlowCollector(collector))

}
