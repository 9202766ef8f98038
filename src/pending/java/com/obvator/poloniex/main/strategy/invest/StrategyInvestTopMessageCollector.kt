/*
 * Forwards investTopMessage() of every UI state to the wrapped collector, passing null results on
 * rather than skipping them.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.FlowCollector

class StrategyInvestTopMessageCollector(
    @JvmField val downstream: FlowCollector<String?>
) : FlowCollector<StrategyInvestViewModel.UiState> {

    override suspend fun emit(value: StrategyInvestViewModel.UiState) {
        downstream.emit(value.investTopMessage())
    }
}
