/*
 * Holds the result of placing an order: its number, side, rate, amount, both currencies, fill
 * state and the trades it produced.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class OrderResponse(
        val orderNumber: String,
        val tradeType: TradeType,
        val rate: BigDecimal,
        val amount: BigDecimal,
        val lhsCurrency: String,
        val rhsCurrency: String,
        val filled: String,
        val resultingTrades: List<Trade>
)
