/*
 * Logs only the throwable's message at debug level and updates no UI.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import timber.log.Timber

internal fun getSpotFeeRateInfoError(e: Throwable) {
    Timber.Forest.d(e.message)
}
