package com.velrivex.poloniex.apipolo.model

/**
 * The margin account summary as the server sends it, amounts as text.
 */
data class MarginBalancesEntity(
    val hasMarginPositions: Boolean,
    val totalMarginValue: String,
    val currencyAvailableBalances: Map<String, String>?,
    val pl: String,
    val lendingFees: String,
    val netValue: String,
    val totalBorrowedValue: String,
    val initialMargin: String,
    val maintenanceMargin: String,
    val currentMargin: String,
    val marginCall: Boolean,
    val liquidation: Boolean
)
