/*
 * Logs an exchange-rate stream failure at debug level, emitting nothing downstream.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.ExchangeRate
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handle exchange rate data stream error.
 */
internal suspend fun FlowCollector<List<ExchangeRate>>.getExchangeRateError(e: Throwable) {
    // Because the throwable is swallowed, a catch that uses this handler completes the flow
    // normally.
    Timber.d("getExchangeRate = $e")
}
