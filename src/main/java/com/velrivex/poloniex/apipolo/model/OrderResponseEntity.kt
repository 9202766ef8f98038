/*
 * Carries a placed order's details and the trades it produced, grouped under string keys.
 */
package com.velrivex.poloniex.apipolo.model

import com.velrivex.poloniex.domain.model.Trade
import com.velrivex.poloniex.domain.model.TradeType

/**
 * Rate, amount and filled stay unparsed strings.
 */
data class OrderResponseEntity(
    val orderNumber: String,
    val orderType: TradeType,
    val rate: String,
    val amount: String,
    val filled: String,
    val currencyPair: String,
    val resultingTrades: Map<String, List<Trade>>
)
