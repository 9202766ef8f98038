/*
 * Reports one order's cancel outcome: ids, state, code and optional message.
 */
package com.velrivex.poloniex.domain.model

data class CancelAllOrderBean(
    val clientOrderId: String,
    val orderId: String,
    val orderState:String,
    val code: Int,
    val msg: String?
)
