/*
 * Exposes the strategy UiState's isLogin field as a Boolean flow. A collector filters each state,
 * and collection lasts until the calling coroutine is cancelled.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyCreateFragmentIsLoginFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(StrategyCreateFragmentIsLoginFlowCollector(collector))
    }
}
