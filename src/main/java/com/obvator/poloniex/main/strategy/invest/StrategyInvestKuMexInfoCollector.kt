/*
 * Forwards each UI state's KuMex info to the wrapped collector, skipping states where it is null.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.model.KuMexInfo

import kotlinx.coroutines.flow.FlowCollector

class StrategyInvestKuMexInfoCollector(
    @JvmField val downstream: FlowCollector<KuMexInfo>
) : FlowCollector<StrategyInvestViewModel.UiState> {

    override suspend fun emit(value: StrategyInvestViewModel.UiState) {
        // Emits only when the state carries KuMex info.
        val kuMexInfo = value.kuMexInfo
        if (kuMexInfo != null) {
            // Equal info can arrive again when only other state fields change.
            downstream.emit(kuMexInfo)
        }
    }
}
