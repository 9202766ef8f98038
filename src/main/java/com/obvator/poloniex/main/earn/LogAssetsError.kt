/*
 * Logs an asset stream failure at info level through Timber.
 */
package com.obvator.poloniex.main.earn

import timber.log.Timber

internal fun logAssetsError(e: Throwable) {
    Timber.i(e)
}
