/*
 * Logs a failed currency request as an error through Timber.
 */
package com.obvator.poloniex.main.otc

import timber.log.Timber

internal fun logCurrencyError(throwable: Throwable) {
    Timber.e(throwable)
}
