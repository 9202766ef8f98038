/*
 * Room row in transfer_balance per currency with amounts as text; @JvmField exposes each property
 * as a plain Java field.
 */
package com.velrivex.poloniex.cache.balance

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "transfer_balance")
data class TransferBalanceEntity(
    @PrimaryKey @JvmField val currency: String,
    @JvmField val exchange: String,
    @JvmField val margin: String,
    @JvmField val lending: String,
    @JvmField val futures: String
)
