/*
 * Lets a lending offer join the account activity as a Transaction: it shows no detail icon, and
 * date() returns the offer's own date.
 */
package com.velrivex.poloniex.domain.model

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * A lending offer not yet taken.
 */
data class OpenOffer(
    val currency: String,
    val id: Long,
    val rate: BigDecimal,
    val amount: BigDecimal,
    val duration: Int,
    val autoRenew: Boolean,
    val date: Date
) : Transaction, Serializable {
    override val detailIcon: Int = -1

    override fun date(): Date = date
}
