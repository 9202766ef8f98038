/*
 * Exposes the KuMex info held in a UI state flow as a separate flow by wrapping each caller's
 * collector.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.model.KuMexInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyInvestKuMexInfoFlow(
    stateFlow: StateFlow<StrategyInvestViewModel.UiState>
) : Flow<KuMexInfo> {

    @JvmField
    val upstream: Flow<StrategyInvestViewModel.UiState> = stateFlow

    override suspend fun collect(collector: FlowCollector<KuMexInfo>) {
        // Never returns normally, since a StateFlow never completes; cancel the collecting
        // coroutine to stop.
        upstream.collect(StrategyInvestKuMexInfoCollector(collector))
    }
}
