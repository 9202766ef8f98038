/*
 * Sealed states of an exchange rate load: in progress, success carrying the rate list, or error
 * with an optional message.
 */
package com.velrivex.poloniex.domain.newwallet.events

import com.velrivex.poloniex.domain.model.ExchangeRate

sealed class ExchangeRateResult {
    /**
     * A plain class, so separate InProgress instances never compare equal.
     */
    class InProgress: ExchangeRateResult()
    data class Success(val rateList: List<ExchangeRate>): ExchangeRateResult()
    data class Error(val message: String?): ExchangeRateResult() {
        // The error code is always -1.
        override fun hashCode(): Int = (-1).hashCode() * 31 + (message?.hashCode() ?: 0)

        override fun toString(): String = "Error(code=-1, message=$message)"
    }
}
