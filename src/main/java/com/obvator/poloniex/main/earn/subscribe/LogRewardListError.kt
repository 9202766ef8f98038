/*
 * Logs a reward-list failure through Timber at info level without rethrowing.
 */
package com.obvator.poloniex.main.earn.subscribe

import timber.log.Timber

fun logRewardListError(it: Throwable) {
    Timber.i(it)
}
