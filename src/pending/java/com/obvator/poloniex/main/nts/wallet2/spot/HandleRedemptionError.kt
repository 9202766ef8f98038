/*
 * Shows a toast for a failure: an ApiException gives its parsed code and message, and any other
 * error gives code -1 and its localized message.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.apipolo.exception.ApiException

internal inline fun WalletSpotNewViewModel.handleRedemptionError(e: Throwable) {
    if (e is ApiException) {
        val code = Integer.parseInt(e.errorCode)
        showToastError(code, e.errorMsg ?: "")
    } else {
        showToastError(-1, e.localizedMessage ?: "")
    }
}
