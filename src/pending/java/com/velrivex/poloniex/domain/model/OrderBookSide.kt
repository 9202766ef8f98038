package com.velrivex.poloniex.domain.model

/**
 * The when has no else, so a new side won't compile until mapped.
 */
fun OrderBookSide.toTradeType(): TradeType = when (this) {
    OrderBookSide.ASKS -> TradeType.Sell
    OrderBookSide.BIDS -> TradeType.Buy
}
