/*
 * Carries one change to an order book price level for a currency pair.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class OrderBookUpdate(
        val currencyPairId: Int,
        val side: OrderBookSide,
        val rate: BigDecimal,
        val amount: BigDecimal
)
