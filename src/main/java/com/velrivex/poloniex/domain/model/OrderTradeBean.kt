/*
 * Carries one trade record as immutable values: every amount, price, fee, id and time is kept as a
 * string, feeRateReason as an integer and loan as a flag.
 */
package com.velrivex.poloniex.domain.model

data class OrderTradeBean(
    val accountType: String,
    val amount: String,
    val faceOrderId: String,
    val faceUserId: String,
    val feeAmount: String,
    val noVipFeeAmount: String,
    val feeRateReason: Int,
    val feeCurrency: String,
    val matchId: String,
    val matchRole: String,
    val matchTime: String,
    val matchTradeId: String,
    val orderId: String,
    val orderSide: String,
    val orderType: String,
    val price: String,
    val quantity: String,
    val symbol: String,
    val tradeId: String,
    val loan:Boolean
)
