package com.velrivex.poloniex.cache.balance

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per currency, with each amount stored as text.
 */
@Entity(tableName = "transfer_balance")
data class TransferBalanceEntity(
    @PrimaryKey val currency: String,
    val exchange: String,
    val margin: String,
    val lending: String,
    val futures: String
)
