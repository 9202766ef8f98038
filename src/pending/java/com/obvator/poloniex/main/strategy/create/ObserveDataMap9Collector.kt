/*
 * Passes each state's gridNumError downstream as is, including null; nothing is filtered or
 * deduplicated here.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class ObserveDataMap9Collector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        downstream.emit(value.gridNumError)
    }

}
