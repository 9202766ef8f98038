/*
 * Describes a requested trade page. Every field has a default, so callers set only what differs.
 */
package com.obvator.poloniex.main.nts.trade

data class TradePageParam (
    val symbol: String = "",
    val isBuy: Boolean = false,
    val isFuture: Boolean = false,
    val fromSelleZaDeeplink: Boolean = false
)
