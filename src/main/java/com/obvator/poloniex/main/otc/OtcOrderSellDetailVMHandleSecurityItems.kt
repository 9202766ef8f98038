/*
 * Turns a Result into either a success callback or an error callback with string arguments.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems

internal fun handleSecurityItems(
        result: Result<SecurityItems>,
        onSuccess: (SecurityItems) -> Unit,
        onError: (errorCode: String, errorDesc: String) -> Unit
) {
    // On failure, the error code is turned into a string and a null description becomes an empty
    // string.
    result.onSuccess {
        onSuccess(it)
    }.onFailure { errorCode, errorDesc ->
        onError(errorCode.toString(), errorDesc.orEmpty())
    }
}
