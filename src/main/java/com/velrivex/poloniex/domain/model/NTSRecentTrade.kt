/*
 * Holds one recent trade; all fields default, and price, quantity and amount stay strings.
 */
package com.velrivex.poloniex.domain.model

data class NTSRecentTrade(
    val symbol: String = "",
    val id: String = "",
    val price: String = "",
    val quantity: String = "",
    val amount: String = "",
    val takerSide: String = "",
    val createTime: Long = 0L,
    val ts: Long = 0L
)
