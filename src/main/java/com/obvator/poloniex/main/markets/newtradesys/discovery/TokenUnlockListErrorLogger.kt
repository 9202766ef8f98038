/*
 * Logs a debug message with the failure's message when loading the token unlock list fails.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import timber.log.Timber

internal fun logTokenUnlockListError(e: Throwable) {
    Timber.d("getTokenUnlockList error ${e.message}")
}
