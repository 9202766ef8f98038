/*
 * Writes any throwable it is given to Timber at info level, nothing else.
 */
package com.obvator.poloniex.main.earn.subscribe

import timber.log.Timber

internal class GetAutoSubscribeErrorLogger {

    suspend operator fun invoke(e: Throwable) {
        Timber.i(e)
    }
}
