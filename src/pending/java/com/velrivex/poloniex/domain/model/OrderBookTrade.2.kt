package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * One executed trade on a given side of a currency pair's book.
 */
data class OrderBookTrade(
        val currencyPairId: Int,
        val tradeId: String,
        val side: OrderBookSide,
        val rate: BigDecimal,
        val amount: BigDecimal,
        val timestamp: Long
)
