/*
 * Moshi adapter that converts order types both ways between the lowercase JSON strings "buy" and
 * "sell" and OrderType values.
 */
package com.obvator.poloniex.api.adapter

import com.obvator.poloniex.api.model.OrderType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class OrderTypeAdapter {

    /**
     * Matching is exact and case-sensitive, so "Buy" or an empty string throws
     * IllegalArgumentException, and Moshi then fails the whole parse.
     */
    @FromJson
    fun fromJson(json: String): OrderType = when (json) {
        "sell" -> OrderType.Sell
        "buy" -> OrderType.Buy
        else -> throw IllegalArgumentException("Cannot parse type: $json")
    }

    @ToJson
    fun toJson(orderType: OrderType): String = when (orderType) {
        OrderType.Buy -> "buy"
        OrderType.Sell -> "sell"
    }

}
