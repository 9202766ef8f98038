/*
 * Logs a debug message when loading the ticker list fails.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import timber.log.Timber

suspend fun MarketDiscoveryViewModel.logSymbolTickerError() {
    Timber.d("get24hTicker err")
}
