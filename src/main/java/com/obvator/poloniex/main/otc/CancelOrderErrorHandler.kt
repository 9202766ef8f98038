/*
 * Passes a failed order cancel to the optional callback, with the API code and message or "-1" for
 * other failures. It leaves the loading dialog alone.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.apipolo.exception.ApiException

internal class CancelOrderErrorHandler(
    private val onError: ((code: String, msg: String) -> Unit)?
) {
    fun handle(e: Throwable) {
        onError?.let {
            if (e is ApiException) {
                onError?.invoke(e.errorCode, e.errorMsg ?: "")
            } else {
                onError?.invoke("-1", e.localizedMessage ?: "")
            }
        }
    }
}
