/*
 * Streams exchange-rate lists from observeTradeStatus into storeExchangeRates; a failing source is
 * caught and ends the stream without touching state.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

internal suspend fun WithdrawalHtxViewModel.observeExchangeRate() {
    newTradeSystemRepository.observeTradeStatus(true)
        .asFlow()
        .catch { cause -> handleExchangeRateError(cause) }
        .collectLatest { list -> storeExchangeRates(list) }
}
