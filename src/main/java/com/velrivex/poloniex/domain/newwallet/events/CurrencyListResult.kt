/*
 * Sealed states of a currency list load: in progress, success carrying the list, or error with an
 * optional message.
 */
package com.velrivex.poloniex.domain.newwallet.events

import com.velrivex.poloniex.domain.model.NewCurrency

sealed class CurrencyListResult {
    /**
     * A plain class, so no two InProgress instances compare equal.
     */
    class InProgress: CurrencyListResult()
    data class Success(val currencyList: List<NewCurrency>): CurrencyListResult()
    data class Error(val message: String?): CurrencyListResult() {
        // The error code is always -1.
        override fun hashCode(): Int = (-1).hashCode() * 31 + (message?.hashCode() ?: 0)

        override fun toString(): String = "Error(code=-1, message=$message)"
    }
}
