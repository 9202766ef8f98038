/*
 * Pairs an amount with a currency code and only adds amounts of the same currency.
 */
package com.velrivex.poloniex.domain.model

import java.io.Serializable
import java.math.BigDecimal

data class Money(val amount: BigDecimal, val currency: String) : Serializable {

    /**
     * compareTo ignores scale, so 0.00 counts as zero here, where equals would not.
     */
    val isZero: Boolean
        get() = amount.compareTo(BigDecimal.ZERO) == 0

    val isLessThanZero: Boolean
        get() = amount.compareTo(BigDecimal.ZERO) == -1

    val isGreaterThanZero: Boolean
        get() = amount.compareTo(BigDecimal.ZERO) == 1

    val isBTC: Boolean
        get() = currency == "BTC"

    operator fun plus(other: Money): Money {
        // Mismatched currencies throw, e.g. BTC plus ETH fails rather than summing.
        if (currency != other.currency) throw IllegalArgumentException("Can't plus money with different currency")
        return Money(amount + other.amount, currency)
    }

}
