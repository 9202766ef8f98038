/*
 * Logs a tickers failure through Timber at info priority, rethrowing nothing.
 */
package com.obvator.poloniex.main.earn.subscribe

import timber.log.Timber

fun logTickersError(it: Throwable) {
    Timber.i(it)
}
