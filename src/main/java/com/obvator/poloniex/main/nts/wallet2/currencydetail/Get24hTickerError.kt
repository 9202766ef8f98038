/*
 * Logs a 24h ticker stream failure at debug level; the collector receives no list.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.SymbolTicker
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handle symbol ticker data stream error.
 */
internal suspend fun FlowCollector<List<SymbolTicker>>.get24hTickerError(e: Throwable) {
    // The error is only logged here, never rethrown.
    Timber.d("get24hTicker = $e")
}
