/*
 * Logs a new-currency fetch failure at debug level and emits no replacement value.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Handle new currency data fetch error.
 */
internal suspend fun FlowCollector<List<NewCurrency>>.fetchNewCurrencyError(e: Throwable) {
    // Only the throwable's toString is logged, not its stack trace.
    Timber.d("fetchCurrencies = $e")
}
