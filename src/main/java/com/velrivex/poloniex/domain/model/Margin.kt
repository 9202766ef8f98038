/*
 * Holds one margin position as a serializable Transaction and derives its pair halves, label and
 * direction from the stored fields.
 */
package com.velrivex.poloniex.domain.model

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

data class Margin(
    val currencyPair: String,
    val amount: BigDecimal,
    val total: BigDecimal,
    val basePrice: BigDecimal,
    val liquidationPrice: BigDecimal,
    val profitAndLoss: BigDecimal,
    val lendingFees: BigDecimal
) : Transaction, Serializable {

    override val detailIcon: Int = -1

    /**
     * For "BTC_ETH", base is BTC and quote is ETH. Without an underscore, both are the whole
     * string.
     */
    val base: String
        get() = currencyPair.split("_").first()

    val quote: String
        get() = currencyPair.split("_").last()

    val displayName: String
        get() = "$quote / $base"

    /**
     * Only a negative amount is short; zero is not.
     */
    val isShortPosition: Boolean
        get() = amount < BigDecimal.ZERO

    /**
     * Returns the current time, so it differs on each call.
     */
    override fun date(): Date {
        return Date()
    }
}
