/*
 * Holds one lending record as a serializable Transaction with its rates, amounts and open and
 * close times.
 */
package com.velrivex.poloniex.domain.model

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

data class LendingEarning(
    val id: Long,
    val currency: String,
    val rate: BigDecimal,
    val amount: BigDecimal,
    val fee: BigDecimal,
    val earned: BigDecimal,
    val interest: BigDecimal,
    val open: Date,
    val close: Date
) : Transaction, Serializable {

    override val detailIcon: Int = -1

    /**
     * Dated by close rather than open, so the record takes the loan's end time.
     */
    override fun date(): Date {
        return close
    }

}
