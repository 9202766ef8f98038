/*
 * Forwards each UI state's leverage to the wrapped collector, skipping states whose leverage is
 * null.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.FlowCollector

class StrategyInvestLeverageCollector(
    @JvmField val downstream: FlowCollector<Int>
) : FlowCollector<StrategyInvestViewModel.UiState> {

    override suspend fun emit(value: StrategyInvestViewModel.UiState) {
        // Emits only when the state carries a leverage.
        val leverage = value.leverage
        if (leverage != null) {
            // The same leverage repeats when only other fields change.
            downstream.emit(leverage)
        }
    }
}
