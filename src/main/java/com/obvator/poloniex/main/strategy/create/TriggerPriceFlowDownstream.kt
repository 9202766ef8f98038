/*
 * Emits each state's triggerPrice paired with isTriggerMarkPrice; either may be null, and equal
 * pairs from differing states are emitted again.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class TriggerPriceFlowDownstream(
    private val downstream: FlowCollector<Pair<String?, Boolean?>>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        downstream.emit(Pair(value.triggerPrice, value.isTriggerMarkPrice))
    }
}
