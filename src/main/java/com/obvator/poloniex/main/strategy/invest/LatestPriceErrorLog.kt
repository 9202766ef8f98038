/*
 * Logs a latest-price failure at info level through Timber, without rethrowing.
 */
package com.obvator.poloniex.main.strategy.invest

import timber.log.Timber

fun logLatestPriceError(error: Throwable) {
    Timber.i(error)
}
