/*
 * Logs a ticker-icon list stream failure at debug level, emitting no list.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.TickerIcon
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handle ticker icon data stream error.
 */
internal suspend fun FlowCollector<List<TickerIcon>>.getTickersIconsError(e: Throwable) {
    // The message shows only the error's class and message.
    Timber.d("getTickersIcons = $e")
}
