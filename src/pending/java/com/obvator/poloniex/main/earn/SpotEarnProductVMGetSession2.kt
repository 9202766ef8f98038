/*
 * Watches customer updates, passing on only those accepted by the reducer filter and keeping the
 * newest under backpressure, with stream errors logged.
 */
package com.obvator.poloniex.main.earn

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

internal suspend fun SpotEarnProductVM.getSession2() {
    customerManager
        .observeCustomer()
        .filter(SpotEarnUiReducer(5)::invoke)
        .onBackpressureLatest()
        .asFlow()
        .catch { error -> Timber.i(error) }
        .collectLatest { optional ->
            val customer = optional.get()
        }
}
