/*
 * Logs a currency fetch failure through Timber at debug level.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import timber.log.Timber

internal fun logFetchCurrenciesError(e: Throwable) {
    Timber.d("fetchCurrenciesFlow $e")
}
