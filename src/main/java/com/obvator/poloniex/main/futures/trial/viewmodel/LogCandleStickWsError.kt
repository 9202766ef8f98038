/*
 * Writes a throwable's message to the debug log through Timber.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import timber.log.Timber

private fun logCandleStickWsError(it: Throwable) {
    Timber.Forest.d(it.message)
}
