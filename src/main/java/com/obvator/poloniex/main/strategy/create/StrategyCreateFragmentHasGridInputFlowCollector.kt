package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class StrategyCreateFragmentHasGridInputFlowCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<StrategyCreateViewModel.UiState> {
    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        // true once any of the price range or grid number has been entered
        val transform = value.minPrice.isNullOrEmpty().not()
            .or(value.maxPrice.isNullOrEmpty().not())
            .or(value.gridNum != null)
        // An empty string counts as not entered. Equal Booleans can repeat when other UiState
        // fields change.
        downstream.emit(transform)
    }
}
