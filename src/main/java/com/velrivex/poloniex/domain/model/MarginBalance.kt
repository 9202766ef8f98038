package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * Summary of the margin account; the values are in BTC, the margin ratios plain numbers.
 */
data class MarginBalance(
    val hasMarginPositions: Boolean,
    val totalMarginValue: Money,
    val currencyAvailableBalances: Map<String, BigDecimal>?,
    val pl: Money,
    val lendingFees: Money,
    val netValue: Money,
    val totalBorrowedValue: Money,
    val initialMargin: BigDecimal,
    val maintenanceMargin: BigDecimal,
    val currentMargin: BigDecimal,
    val marginCall: Boolean,
    val liquidation: Boolean
)
