package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.apipolo.exception.ApiException
import timber.log.Timber

/** Logs the failure and reports it to [onError]; errors that are not API errors use code "-1". */
internal class AutoSubscribeErrorHandler(
    private val onError: ((errorCode: String, errorMsg: String) -> Unit)?
) {

    /**
     * The failure is always logged, even when no callback is given.
     */
    suspend operator fun invoke(e: Throwable) {
        Timber.i(e)
        onError?.also { onError ->
            if (e is ApiException) {
                // A null errorMsg is passed on as an empty string.
                onError(e.errorCode, e.errorMsg.orEmpty())
            } else {
                onError("-1", e.localizedMessage.orEmpty())
            }
        }
    }
}
