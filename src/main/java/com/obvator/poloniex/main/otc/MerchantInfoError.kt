/*
 * Logs a merchant-info failure through Timber at info level.
 */
package com.obvator.poloniex.main.otc

import timber.log.Timber

fun logMerchantInfoError(e: Throwable) {
    Timber.i(e)
}
