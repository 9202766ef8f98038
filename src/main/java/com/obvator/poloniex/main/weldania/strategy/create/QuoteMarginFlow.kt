/*
 * Turns a UI state StateFlow into a flow of the quote-currency margin flag.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class QuoteMarginFlow(
    private val source: StateFlow<WeldaNiaStrategyViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // StateFlow collection never completes normally, so this call suspends until the
        // collecting coroutine is cancelled.
        source.collect(QuoteMarginCollector(collector))
    }
}
