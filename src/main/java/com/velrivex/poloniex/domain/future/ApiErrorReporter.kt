package com.velrivex.poloniex.domain.future

import com.velrivex.poloniex.apipolo.exception.ApiException

/**
 * Maps a Throwable onto the `(errorCode, message)` error callback.
 * Non-API exceptions map to code "-1".
 */
internal fun reportError(
    error: Throwable,
    onError: ((code: String, message: String) -> Unit)?,
) {
    // A null onError skips reporting; missing messages are passed as empty strings, never null.
    onError?.invoke(
        if (error is ApiException) error.errorCode else "-1",
        if (error is ApiException) error.errorMsg.orEmpty() else error.localizedMessage.orEmpty(),
    )
}
