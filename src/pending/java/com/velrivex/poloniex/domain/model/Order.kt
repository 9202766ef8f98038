package com.velrivex.poloniex.domain.model

/**
 * Each pair gets this object's currencyPairName, sorted oldest date first; sortedBy is stable, so
 * equal dates keep their item order.
 */
fun Orders.toOrderPair(): List<OrderPair> {
    return items.map { OrderPair(currencyPairName,it) }.sortedBy { it.order.date }
}
