/*
 * Projects each UI state onto its selectedCurrency field as a flow of strings.
 */
package com.obvator.poloniex.main.strategy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

internal class SelectedCurrencyFlow(private val source: StateFlow<StrategyTradeBotViewModel.UiState>) : Flow<String?> {
    /**
     * Nulls are forwarded too, and a selection repeats whenever another state field changes.
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
            source.map { it.selectedCurrency }
                    .collect(collector)
}
