/*
 * Writes the given throwable to Timber at info level; nothing is reported onward.
 */
package com.obvator.poloniex.main.earn.subscribe

import timber.log.Timber

internal class GetBalanceErrorLogger {

    suspend operator fun invoke(e: Throwable) {
        Timber.i(e)
    }
}
