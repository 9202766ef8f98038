/*
 * Forwards the kuMexInfo of each UiState downstream and drops states where it is null. The same
 * info repeats whenever other state fields change.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.model.KuMexInfo
import kotlinx.coroutines.flow.FlowCollector

class KuMexInfoFlowCollector(
    private val downstream: FlowCollector<KuMexInfo>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        value.kuMexInfo?.let { downstream.emit(it) }
    }

}
