/*
 * Maps the exchange_rate table in Room, keyed by pair, with the rate kept as text.
 */
package com.velrivex.poloniex.cache.newtradesystem

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "exchange_rate")
data class ExchangeRateEntity(
    @PrimaryKey @ColumnInfo(name = "pair") @JvmField val pair: String,
    @ColumnInfo(name = "rate") @JvmField val rate: String
)
