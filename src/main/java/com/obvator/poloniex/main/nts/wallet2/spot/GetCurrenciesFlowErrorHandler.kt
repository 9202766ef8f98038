/*
 * Logs a currencies-flow failure at debug level, without rethrowing it.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import timber.log.Timber

internal fun getCurrenciesFlowErrorHandler(e: Throwable) {
    Timber.d("fetchCurrenciesFlow $e")
}
