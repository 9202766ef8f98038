/*
 * Logs the given throwable with Timber at info priority.
 */
package com.obvator.poloniex.main.otc

import timber.log.Timber

fun logMerchantInfoError(e: Throwable) {
    Timber.i(e)
}
