/*
 * Handles a throwable by closing the loading dialog, logging it, and toasting only ApiException
 * errors.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.apipolo.exception.ApiException
import timber.log.Timber

suspend fun SpotEarnProductVM.handleSwitchError(e: Throwable) {
    hideLoadingDialog()
    Timber.d("updateSwitchAutoEarn ${e}")
    if (e is ApiException) {
        sendToastError(e.errorCode.toInt(), e.message)
    }
}
