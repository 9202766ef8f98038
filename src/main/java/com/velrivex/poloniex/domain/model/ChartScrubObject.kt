/*
 * Carries nullable open, high, low, close and volume figures as BigDecimal.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class ChartScrubObject(
    val open: BigDecimal?,
    val high: BigDecimal?,
    val low: BigDecimal?,
    val close: BigDecimal?,
    val volume: BigDecimal?
)
