/*
 * Logs a fee-rate failure at info level through Timber, without rethrowing.
 */
package com.obvator.poloniex.main.strategy.invest

import timber.log.Timber

fun logFeeRateError(error: Throwable) {
    Timber.i(error)
}
