/*
 * Logs a fixed debug message through Timber when loading the pre-coin list fails.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import timber.log.Timber

internal fun logPreCoinListError(e: Throwable) {
    Timber.d("setupPreCoinList err")
}
