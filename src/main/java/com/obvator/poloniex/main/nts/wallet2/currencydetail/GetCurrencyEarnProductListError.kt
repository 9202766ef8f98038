/*
 * Logs an earn-product list stream failure at debug level and emits no fallback list.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handle otc earn product data stream error.
 */
internal suspend fun FlowCollector<List<OtcEarnProduct>>.getCurrencyEarnProductListError(e: Throwable) {
    // Interpolation logs the throwable's class name and message, not its stack trace.
    Timber.d("currencyEarnProductList = $e")
}
