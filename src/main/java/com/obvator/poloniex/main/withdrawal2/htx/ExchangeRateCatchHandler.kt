/*
 * Swallows exchange-rate flow errors without emitting, so the flow simply completes afterward.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.model.ExchangeRate
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<ExchangeRate>>.handleExchangeRateError(e: Throwable) {
    // Errors are ignored.
}
