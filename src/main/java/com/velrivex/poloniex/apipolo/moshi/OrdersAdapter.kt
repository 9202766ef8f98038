/*
 * Flattens the limit and stop-limit order maps of OrdersEntity into one Orders entry per pair.
 * Both kinds of order share a single list per pair, collected through a first-seen-ordered map.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.OrderEntity
import com.velrivex.poloniex.apipolo.model.OrdersEntity
import com.velrivex.poloniex.domain.model.Order
import com.velrivex.poloniex.domain.model.OrderType
import com.velrivex.poloniex.domain.model.Orders
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Groups the open orders of every pair under that pair's name: limit orders first, then
 * stop-limit orders, as CurrencyPairOrdersAdapter does for one pair.
 */
class OrdersAdapter {

    @FromJson
    fun fromJson(json: OrdersEntity): List<Orders> {
        // A LinkedHashMap keeps pairs in first-seen order, so pairs with limit orders come before
        // pairs that appear only among stop-limit orders.
        val byPair = linkedMapOf<String, MutableList<Order>>()
        fun add(pair: String, type: OrderType, entity: OrderEntity) {
            // getOrPut creates the pair's list on first use. The stop price is kept only for
            // stop-limit orders and is null for limit ones.
            byPair.getOrPut(pair) { mutableListOf() }.add(
                Order(
                    type = type,
                    orderID = entity.orderID,
                    orderType = entity.type,
                    rate = entity.rate,
                    amount = entity.amount,
                    stop = if (type == OrderType.StopLimit) entity.stop else null,
                    total = entity.total,
                    date = entity.date,
                    margin = entity.margin
                )
            )
        }
        json.limit?.forEach { (pair, orders) -> orders.forEach { add(pair, OrderType.Limit, it) } }
        // Runs after the limit loop. With limit {BTC_ETH} and stopLimit {BTC_XRP, BTC_ETH}, the
        // result is BTC_ETH (its limit orders, then its stop-limit ones), then BTC_XRP. A null map
        // adds nothing.
        json.stopLimit?.forEach { (pair, orders) -> orders.forEach { add(pair, OrderType.StopLimit, it) } }
        return byPair.map { (pair, items) -> Orders(pair, items) }
    }

    @ToJson
    fun toJson(orders: List<Orders>): String {
        return "{}"
    }
}
