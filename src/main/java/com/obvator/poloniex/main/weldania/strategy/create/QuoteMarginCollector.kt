/*
 * Forwards the quote-currency margin flag from each UI state to a Boolean collector.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.FlowCollector

class QuoteMarginCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<WeldaNiaStrategyViewModel.UiState> {
    override suspend fun emit(value: WeldaNiaStrategyViewModel.UiState) {
        // Null flags are skipped; repeated true or false values still pass through.
        value.quoteCurrencySupportMargin?.let { downstream.emit(it) }
    }
}
