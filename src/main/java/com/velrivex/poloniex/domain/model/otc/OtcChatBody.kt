/*
 * Pairs an order id, a String here rather than a Long, with content.
 */
package com.velrivex.poloniex.domain.model.otc

data class OtcChatBody(
    val orderId: String,
    val content: String
)
