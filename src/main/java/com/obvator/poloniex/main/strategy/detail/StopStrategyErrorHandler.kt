/*
 * Reports a failed stop-strategy flow to the onError callback as a pair of error code and message.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.apipolo.exception.ApiException
import kotlinx.coroutines.flow.FlowCollector

internal class StopStrategyErrorHandler(private val onError: (errorCode: String?, errorMsg: String?) -> Unit) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>, cause: Throwable) {
        if (cause is ApiException) {
            onError(cause.errorCode, cause.errorMsg ?: "")
        } else {
            // Other throwables get code "-1". In both branches a null message becomes an empty
            // string.
            onError("-1", cause.localizedMessage ?: "")
        }
    }

}
