/*
 * Logs a spot earn product list failure through Timber at debug level.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import timber.log.Timber

internal fun logSpotEarnProductListError(e: Throwable) {
    Timber.d("getSpotEarnPrivateProductList =$e ")
}
