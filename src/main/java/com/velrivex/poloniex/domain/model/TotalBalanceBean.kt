/*
 * Wraps a total balance valued in USDT, kept as a string.
 */
package com.velrivex.poloniex.domain.model

data class TotalBalanceBean(
    val totalUsdtValue: String,
)
