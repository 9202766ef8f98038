/*
 * Logs a ticker-icon fetch failure at debug level without emitting a substitute result.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handle ticker icon fetching stream error.
 */
internal suspend fun FlowCollector<TickersIconsResult>.fetchTickersIconsError(e: Throwable) {
    // The log line carries the error's class and message, without a stack trace.
    Timber.d("fetchTickersIcons $e")
}
