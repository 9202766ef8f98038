/*
 * Pairs an order ID with a message ID; neither may be null.
 */
package com.velrivex.poloniex.domain.model.otc

data class OtcMessageRead(
    val orderId: String,

    val id: String
)
