/*
 * Shows a subscription failure's localized message as a toast, without logging it.
 */
package com.obvator.poloniex.main.state

internal suspend fun CoinStateFragment.showSubscribeStateError(error: Throwable) {
    CoinStateFragment.showErrorToast(this, error.localizedMessage)
}
