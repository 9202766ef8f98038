/*
 * Logs withdrawal-limit flow errors at debug level via Timber and emits no replacement value.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.customer.WithdrawalLimitInfoResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<WithdrawalLimitInfoResult>.logLimitError(e: Throwable) {
    Timber.d(e.localizedMessage)
}
