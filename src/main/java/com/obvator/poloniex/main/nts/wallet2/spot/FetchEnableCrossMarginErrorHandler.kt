/*
 * Logs an enable-cross-margin failure at debug level, without rethrowing it.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import timber.log.Timber

internal fun fetchEnableCrossMarginErrorHandler(e: Throwable) {
    Timber.d("fetchEnableCrossMarginResult $e")
}
