/*
 * Logs a futures-info failure at info level through Timber, without rethrowing.
 */
package com.obvator.poloniex.main.strategy.invest

import timber.log.Timber

fun logFuturesError(error: Throwable) {
    Timber.i(error)
}
