package com.velrivex.poloniex.domain.model

import java.util.Date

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
