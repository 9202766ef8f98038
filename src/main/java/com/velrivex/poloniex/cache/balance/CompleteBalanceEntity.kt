/*
 * Room row in complete_balance, one per currency and keyed by it. Every amount and its BTC
 * counterpart is held as text, and several BTC values may be null.
 */
package com.velrivex.poloniex.cache.balance

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "complete_balance"
)
/**
 * completeBalanceId is a plain nullable column defaulting to null, not the key.
 */
data class CompleteBalanceEntity(
    @PrimaryKey val currency: String,
    val total: String,
    val totalBtc: String,
    val exchange: String,
    val exchangeBtc: String?,
    val margin: String,
    val marginBtc: String,
    val lending: String,
    val lendingBtc: String,
    val futures: String,
    val futuresBtc: String?,
    val onOrders: String,
    val onOrdersBtc: String?,
    val available: String,
    val availableBtc: String?,
    val completeBalanceId: Int? = null
)
