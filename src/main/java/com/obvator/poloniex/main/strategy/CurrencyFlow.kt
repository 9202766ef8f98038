/*
 * Projects each UI state onto its currency field, giving a flow of strings.
 */
package com.obvator.poloniex.main.strategy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

internal class CurrencyFlow(private val source: StateFlow<StrategyTradeBotViewModel.UiState>) : Flow<String?> {
    /**
     * Nulls pass through, and an unchanged currency is emitted again whenever another state field
     * changes.
     */
    override suspend fun collect(collector: FlowCollector<String?>) =
            source.map { it.currency }
                    .collect(collector)
}
