/*
 * Logs a balance-stream failure at info level through Timber, without rethrowing.
 */
package com.obvator.poloniex.main.strategy.invest

import timber.log.Timber

fun logBalanceError(error: Throwable) {
    Timber.i(error)
}
