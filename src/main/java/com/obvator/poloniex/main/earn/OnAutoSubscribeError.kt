/*
 * Logs each auto-subscribe check failure; only API errors also show a toast with their code and
 * message.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.apipolo.exception.ApiException
import timber.log.Timber

internal fun SpotEarnProductVM.onAutoSubscribeError(e: Throwable) {
    Timber.d("checkEarnAutoSubscribeSwitch = $e")
    if (e is ApiException) {
        sendToastError(e.errorCode.toInt(), e.message)
    }
}
