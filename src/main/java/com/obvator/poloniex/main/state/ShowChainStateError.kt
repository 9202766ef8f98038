/*
 * Logs the failure at info level, then shows its localized message as a toast.
 */
package com.obvator.poloniex.main.state

import timber.log.Timber

internal suspend fun CoinStateFragment.showChainStateError(error: Throwable) {
    Timber.i(error)
    CoinStateFragment.showErrorToast(this, error.localizedMessage)
}
