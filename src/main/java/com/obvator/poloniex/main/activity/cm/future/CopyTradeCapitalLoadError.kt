/*
 * Logs a failed capital load, signals refresh to stop, then reports a network error.
 */
package com.obvator.poloniex.main.activity.cm.future

import timber.log.Timber

internal suspend fun ValnoViaVM.handleCopyTradeCapitalError(e: Throwable) {
    Timber.i(e)
    stopRefreshSignal()
    sendNetErrorMessage(e.localizedMessage)
}
