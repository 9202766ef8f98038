package com.velrivex.poloniex.domain.model

import java.math.BigDecimal
import java.util.Date

/**
 * An open order; type tells limit from stop-limit, orderType buy from sell. Only stop-limit orders
 * have a stop price.
 */
data class Order(
    val type: OrderType,
    val orderID: String,
    val orderType: TradeType,
    val rate: BigDecimal,
    val amount: BigDecimal,
    val stop: BigDecimal?,
    val total: BigDecimal,
    val date: Date,
    val margin: Boolean
)

/**
 * Each pair gets this object's currencyPairName, sorted oldest date first; sortedBy is stable, so
 * equal dates keep their item order.
 */
fun Orders.toOrderPair(): List<OrderPair> {
    return items.map { OrderPair(currencyPairName,it) }.sortedBy { it.order.date }
}
