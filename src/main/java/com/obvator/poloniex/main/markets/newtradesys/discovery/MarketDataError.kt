/*
 * Logs a fixed debug message on a market data failure and ignores the throwable.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import timber.log.Timber

private fun marketDataError(e: Throwable) {
    Timber.d("getMarketData err")
}
