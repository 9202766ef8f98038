package com.velrivex.poloniex.domain.model

/**
 * Represents a complete balance snapshot split into total, exchange, margin, lending, futures and order totals.
 */
data class CompleteBalance(
    val total: CompleteBalanceItem,
    val exchangeTotal: CompleteBalanceItem,
    val marginTotal: CompleteBalanceItem,
    val lendingTotal: CompleteBalanceItem,
    val futuresTotal: CompleteBalanceItem?,
    val onOrders: CompleteBalanceItem,
    val exchangeAvailable: CompleteBalanceItem
)
