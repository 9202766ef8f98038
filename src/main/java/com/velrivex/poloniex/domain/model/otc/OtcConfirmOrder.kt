/*
 * Wraps a single String order id in a data class value.
 */
package com.velrivex.poloniex.domain.model.otc

data class OtcConfirmOrder(
    val orderId: String
)
