/*
 * Flattens an open-orders response into one list of Order values, tagging each with
 * OrderType.Limit or OrderType.StopLimit by the group it came from. Limit orders come first, then
 * stop-limit orders, each group in the order received.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.OpenOrdersEntity
import com.velrivex.poloniex.domain.model.Order
import com.velrivex.poloniex.domain.model.OrderType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CurrencyPairOrdersAdapter {

    @FromJson
    fun fromJson(json: OpenOrdersEntity): List<Order> {
        val list = mutableListOf<Order>()

        // A null group is skipped, so a response with neither group yields an empty list.
        json.limit?.iterator()?.forEach {
            // Limit orders carry no stop price, so stop is set to null here; only the stop-limit
            // group below supplies one.
            list.add(
                Order(
                    type = OrderType.Limit,
                    orderID = it.orderID,
                    orderType = it.type,
                    rate = it.rate,
                    amount = it.amount,
                    stop = null,
                    total = it.total,
                    date = it.date,
                    margin = it.margin
                )
            )
        }

        json.stopLimit?.iterator()?.forEach {
            list.add(
                Order(
                    type = OrderType.StopLimit,
                    orderID = it.orderID,
                    orderType = it.type,
                    rate = it.rate,
                    amount = it.amount,
                    stop = it.stop,
                    total = it.total,
                    date = it.date,
                    margin = it.margin
                )
            )
        }

        return list
    }

    @ToJson
    fun toJson(orders: List<Order>): String {
        return "{}"
    }

}
