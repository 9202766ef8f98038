/*
 * An immutable borrowing-fee record that can be serialized and used as a Transaction.
 */
package com.velrivex.poloniex.domain.model

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

data class BorrowingFee(
    val id: Long,
    val currency: String,
    val rate: BigDecimal,
    val amount: BigDecimal,
    val fees: BigDecimal,
    val open: Date,
    val close: Date
) : Transaction, Serializable {
    override val detailIcon: Int = -1

    /**
     * The transaction date is the close time, not the open time.
     */
    override fun date(): Date = close

}
