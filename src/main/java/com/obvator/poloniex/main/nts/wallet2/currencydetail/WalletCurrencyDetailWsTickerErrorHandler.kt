/*
 * Logs a failed websocket ticker stream at debug level through Timber.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import timber.log.Timber

internal fun logWsSymbolTickerError(e: Throwable) {
  Timber.d("getWSSymbolTicker = $e")
}
