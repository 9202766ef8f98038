package com.velrivex.poloniex.apipolo.model

/**
 * One margin position as the server sends it, amounts as text.
 */
data class MarginEntity(
    val amount: String,
    val total: String,
    val basePrice: String,
    val liquidationPrice: String,
    val profitAndLoss: String,
    val lendingFees: String
)
