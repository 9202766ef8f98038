/*
 * Exposes the exchangeResult of a UiState StateFlow as its own Flow by wrapping each incoming
 * collector in an ExchangeResultCollector.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ExchangeResultFlow(
    private val source: StateFlow<BrilavoExchangeCurrencyViewmodel.UiState>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // A StateFlow never completes, so this suspends until the collecting coroutine is
        // cancelled.
        source.collect(ExchangeResultCollector(collector))
    }
}
