/*
 * Data holder for an order book change set for one symbol, with start and end sequence numbers
 * that default to 0.
 */
package com.cylabex.kumex.entity

import androidx.annotation.Keep

@Keep
data class WsOrderBookEntity(
    var sequenceStart: Long = 0,
    var sequenceEnd: Long = 0,
    var symbol: String,
    var changes: OrderBook
)
