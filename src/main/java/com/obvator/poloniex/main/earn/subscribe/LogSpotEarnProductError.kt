/*
 * Records a spot-earn product failure via Timber at info level and swallows it.
 */
package com.obvator.poloniex.main.earn.subscribe

import timber.log.Timber

fun logSpotEarnProductError(it: Throwable) {
    Timber.i(it)
}
