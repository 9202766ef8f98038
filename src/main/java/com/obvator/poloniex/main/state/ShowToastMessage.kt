/*
 * Passes a possibly null message on to the fragment's error toast.
 */
package com.obvator.poloniex.main.state

internal suspend fun CoinStateFragment.showToastMessage(message: String?) {
    CoinStateFragment.showErrorToast(this, message)
}
