/*
 * Carries one market's ticker snapshot as an immutable value, keeping prices and volumes in
 * BigDecimal for exact decimal amounts.
 */
package com.velrivex.poloniex.apipolo.model

import java.math.BigDecimal

data class TickerEntity(
        val id: Int, val last: BigDecimal, val lowestAsk: BigDecimal,
        val highestBid: BigDecimal, val percentChange: BigDecimal,
        val baseVolume: BigDecimal, val quoteVolume: BigDecimal,
        val isFrozen: Boolean, val postOnly: Boolean,
        val high24hr: BigDecimal, val low24hr: BigDecimal, val name: String
)
