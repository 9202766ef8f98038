/*
 * Room table storing currency strings, one row per distinct primary key.
 */
package com.velrivex.poloniex.cache.balance

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tradable_future")
data class TradableFutureEntity(
        @PrimaryKey @JvmField val currency: String
)
