/*
 * Logs a debug message when loading the symbol info fails.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import timber.log.Timber

suspend fun MarketDiscoveryViewModel.logSymbolInfoError() {
    Timber.d("getSymbolInfoList err")
}
