/*
 * Room table of currency strings; the primary key allows each only once.
 */
package com.velrivex.poloniex.cache.balance

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "transfer_tradable")
data class TransferTradableEntity(
        @PrimaryKey @JvmField val currency: String
)
