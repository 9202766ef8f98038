/*
 * Cancel request by order id; clientOrderId defaults to the string "0".
 */
package com.velrivex.poloniex.domain.model

data class CancelOrderBody(
    val orderId: String,
    val clientOrderId: String = "0",
)
