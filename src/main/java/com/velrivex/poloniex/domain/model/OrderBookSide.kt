/*
 * Defines the two order book sides and maps each side to a trade type.
 */
package com.velrivex.poloniex.domain.model

enum class OrderBookSide {
    ASKS, BIDS
}

fun OrderBookSide.toTradeType(): TradeType = when (this) {
    OrderBookSide.ASKS -> TradeType.Sell
    OrderBookSide.BIDS -> TradeType.Buy
}
