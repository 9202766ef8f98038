/*
 * Projects the balance out of the strategy-creation UiState. Each collect subscribes upstream
 * through a BalanceFlowCollector and suspends until cancelled, because a StateFlow never
 * completes.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.model.KuMexBalance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class BalanceFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<KuMexBalance> {

    override suspend fun collect(collector: FlowCollector<KuMexBalance>) =
        upstream.collect(BalanceFlowCollector(collector))

}
