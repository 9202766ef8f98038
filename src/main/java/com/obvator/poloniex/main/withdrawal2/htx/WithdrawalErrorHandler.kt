/*
 * Passes an error code and message to an optional callback. API errors supply their own code,
 * other throwables use "-1", and a null message becomes an empty string.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.apipolo.exception.ApiException

private fun handleWithdrawalError(onError: ((String, String) -> Unit)?, throwable: Throwable) {
    onError?.let {
        when (throwable) {
            is ApiException -> {
                onError(throwable.errorCode, throwable.errorMsg ?: "")
            }
            else -> onError("-1", throwable.localizedMessage ?: "")
        }
    }
}
