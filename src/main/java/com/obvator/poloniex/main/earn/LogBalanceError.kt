/*
 * Logs a balance-load failure at info level through Timber.
 */
package com.obvator.poloniex.main.earn

import timber.log.Timber

internal fun logBalanceError(e: Throwable) {
    Timber.i(e)
}
