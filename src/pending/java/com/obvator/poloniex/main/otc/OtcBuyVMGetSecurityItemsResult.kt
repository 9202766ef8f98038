/*
 * Splits a Result of security items into callbacks: a success goes to onSuccess, and a failure
 * goes to the optional onError.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems

class OtcBuyVMGetSecurityItemsResult(
    private val onSuccess: (SecurityItems) -> Unit,
    private val onError: ((String, String) -> Unit)?
) {

    operator fun invoke(result: Result<SecurityItems>) {
        // An ApiException keeps its code and message, and any other failure uses code "-1" with
        // its localized message. Null messages become empty strings, and a failure is dropped when
        // onError is null.
        result
            .onSuccess { onSuccess(it) }
            .onFailure { e ->
                when (e) {
                    is ApiException -> onError?.invoke(e.errorCode, e.errorMsg ?: "")
                    else -> onError?.invoke("-1", e.localizedMessage ?: "")
                }
            }
    }
}
