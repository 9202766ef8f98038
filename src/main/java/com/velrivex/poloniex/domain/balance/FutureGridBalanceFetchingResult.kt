/*
 * States of a future grid statistics fetch; an Error built without a code gets -100, not null.
 */
package com.velrivex.poloniex.domain.balance

import com.velrivex.poloniex.domain.strategy.AccountStatistics

sealed class FutureGridBalanceFetchingResult {
    object InProgress : FutureGridBalanceFetchingResult()

    data class Success(val balances: AccountStatistics) : FutureGridBalanceFetchingResult()

    data class Error(val message: String? = null, val code: Int? = -100): FutureGridBalanceFetchingResult()
}
