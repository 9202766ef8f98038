/*
 * Holds an order book's bid and ask rows as double arrays, with scale and timestamp kept as
 * strings.
 */
package com.velrivex.poloniex.domain.model

data class WsShowOrderBookEntity(
    val symbol: String,
    val id: String,
    val bids: List<DoubleArray>,
    val asks: List<DoubleArray>,
    val scale: String,
    val ts: String,
)
