package com.velrivex.poloniex.domain.model

/**
 * Takes profit out of a grid: the grid's id, the currency and the amount.
 */
data class WeldaNiaWithdrawProfitBody(
    val id: String,
    val currency: String,
    val amount: String
)
