package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.OrderResponseWrapper
import com.velrivex.poloniex.domain.model.OrderResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

/**
 * Unwraps the order result. The pair "BTC_ETH" gives lhsCurrency "BTC" and rhsCurrency "ETH", and
 * the trades of every group are put into one list.
 */
class OrderResponseAdapter {

    @FromJson
    fun fromJson(json: OrderResponseWrapper): OrderResponse {
        val message = json.message
        return OrderResponse(
            orderNumber = message.orderNumber,
            tradeType = message.orderType,
            rate = BigDecimal(message.rate),
            amount = BigDecimal(message.amount),
            lhsCurrency = message.currencyPair.substringBefore("_"),
            rhsCurrency = message.currencyPair.substringAfter("_"),
            filled = message.filled,
            resultingTrades = message.resultingTrades.values.flatten()
        )
    }

    @ToJson
    fun toJson(response: OrderResponse): String {
        return "{}"
    }
}
