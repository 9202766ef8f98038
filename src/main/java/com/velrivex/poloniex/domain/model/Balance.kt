/*
 * Holds one currency's balance, where total adds available and on-order amounts.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class Balance(
    val currency: String,
    val available: BigDecimal,
    val onOrders: BigDecimal,
    val btcValue: BigDecimal
) {

    companion object {
        fun emptyBalance(currency: String): Balance {
            return Balance(currency, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO)
        }
    }

    val total: BigDecimal get() = available.add(onOrders)

    fun isGreaterThanZero(): Boolean {
        // compareTo ignores scale, so "0.00" counts as zero, and == 1 means strictly positive.
        return total.compareTo(BigDecimal.ZERO) == 1
    }
}
