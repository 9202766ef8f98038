/*
 * Wraps a single order ID string, which may not be null.
 */
package com.velrivex.poloniex.domain.model.otc

data class OtcOrderId(
    val orderId: String
)
