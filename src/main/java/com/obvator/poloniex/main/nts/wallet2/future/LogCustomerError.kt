/*
 * Logs a customer error's string form at debug level through Timber.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import timber.log.Timber

private suspend fun WalletFutureNewViewModel.logCustomerError(it: Throwable) {
    Timber.d(it.toString())
}
