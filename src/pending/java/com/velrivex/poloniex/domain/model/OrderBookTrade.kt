/*
 * Holds one order book trade and converts it into the general Trade model.
 */
package com.velrivex.poloniex.domain.model

import java.util.Date
import java.math.BigDecimal

data class OrderBookTrade(
        val currencyPairId: Int,
        val tradeId: String,
        val side: OrderBookSide,
        val rate: BigDecimal,
        val amount: BigDecimal,
        val timestamp: Long
)

/**
 * quoteQty is rate times amount, for example 2.5 × 4 = 10.0. The timestamp becomes a Date in epoch
 * milliseconds, the category is always Unknown, orderId is always "0", and currencyPairId is
 * dropped.
 */
fun OrderBookTrade.toTrade() = Trade(
        id = tradeId,
        type = side.toTradeType(),
        price = rate,
        qty = amount,
        quoteQty = rate * amount,
        date = Date(timestamp),
        category = TradeCategory.Unknown,
        orderId = "0"
)
