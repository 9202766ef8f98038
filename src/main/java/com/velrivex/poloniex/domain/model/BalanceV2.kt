/*
 * Holds a currency's balance as text; only maxAvailable can be reassigned.
 */
package com.velrivex.poloniex.domain.model

data class BalanceV2(
    val currency: String,
    val balance: String,
    val info: BalanceInfo?,
    var maxAvailable: String?
)
