/*
 * Projects the agreement flag out of the strategy-creation UiState. Each collect runs the upstream
 * StateFlow through a HasSignAgreementFlowCollector until the collecting coroutine is cancelled.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class HasSignAgreementFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect(HasSignAgreementFlowCollector(collector))

}
