/*
 * Streams withdrawal-limit results from the customer repository into applyLimit; an upstream error
 * is logged and quietly ends the stream.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

internal suspend fun WithdrawalHtxViewModel.observeLimit() {
    customerManager.customerRepository.getWithdrawalLimitInfo()
        .asFlow()
        .catch { cause -> logLimitError(cause) }
        .collectLatest { result -> applyLimit(result) }
}
