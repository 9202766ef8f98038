/*
 * Passes each UiState's isLogin value downstream and skips states where it is null. Collectors
 * therefore only see a definite login value.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class StrategyCreateFragmentIsLoginFlowCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<StrategyCreateViewModel.UiState> {
    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        value.isLogin?.let { downstream.emit(it) }
    }
}
