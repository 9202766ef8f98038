/*
 * Holds currency, a text amount, source and destination accounts, and a flag allowing borrowing.
 */
package com.velrivex.poloniex.domain.model

data class TransferBody(
    val currency: String,
    val amount: String,
    val fromAccount: String,
    val toAccount: String,
    val allowBorrow: Boolean
)
