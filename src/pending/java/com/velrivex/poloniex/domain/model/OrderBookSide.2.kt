package com.velrivex.poloniex.domain.model

/**
 * Which side of the order book a trade or update belongs to.
 */
enum class OrderBookSide {
    ASKS, BIDS
}
