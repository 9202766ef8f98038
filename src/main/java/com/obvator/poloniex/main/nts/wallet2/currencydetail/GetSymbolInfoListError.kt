/*
 * Logs a symbol-info stream failure at debug level; no value is emitted.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.SymbolInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handle symbol info data stream error.
 */
internal suspend fun FlowCollector<List<SymbolInfo>>.getSymbolInfoListError(e: Throwable) {
    // Not rethrowing means a calling catch completes the flow instead of failing it.
    Timber.d("getSymbolInfoList = $e")
}
