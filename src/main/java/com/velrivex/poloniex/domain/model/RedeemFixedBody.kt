/*
 * Body naming an order by id and a quantity string that callers may omit.
 */
package com.velrivex.poloniex.domain.model

data class RedeemFixedBody(
    val orderId: String,
    val quantity: String = ""
)
