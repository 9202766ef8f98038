/*
 * Exposes the investAmountError of each UI state as its own flow, passing null or the same text
 * along unchanged for every upstream state.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

fun StrategyCreateFragment.map10(upstream: StateFlow<StrategyCreateViewModel.UiState>): Flow<String?> {
    return object : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect { value: StrategyCreateViewModel.UiState ->
                collector.emit(value.investAmountError)
            }
        }
    }
}
