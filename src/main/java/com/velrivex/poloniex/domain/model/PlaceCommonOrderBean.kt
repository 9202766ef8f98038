/*
 * Holds the reply to a common order placement, with status code and optional message.
 */
package com.velrivex.poloniex.domain.model

data class PlaceCommonOrderBean(
    val clientOrderId: String,
    val orderId: String,
    val orderState: String,
    val code: Int,
    val msg: String?
)
