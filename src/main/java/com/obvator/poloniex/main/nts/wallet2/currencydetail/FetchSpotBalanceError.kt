/*
 * Logs a spot-balance stream failure at debug level; nothing is emitted to the collector.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handle get spot balance data stream error.
 */
internal suspend fun FlowCollector<NtsSpotBalancesFetchingResult>.fetchSpotBalanceError(e: Throwable) {
    // String interpolation calls Throwable.toString, giving the class name and message.
    Timber.d("getSpotBalance = $e")
}
