/*
 * Maps the margin table in Room, with one row per open margin position.
 */
package com.velrivex.poloniex.cache.margin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * currencyPair is the primary key, so there is at most one row per pair. Every other column,
 * including marginId, is nullable.
 */
@Entity(tableName = "margin")
data class MarginEntity(
    @PrimaryKey
    @ColumnInfo(name = "currencyPair")
    val currencyPair: String,
    @ColumnInfo(name = "amount")
    val amount: BigDecimal?,
    @ColumnInfo(name = "total")
    val total: BigDecimal?,
    @ColumnInfo(name = "basePrice")
    val basePrice: BigDecimal?,
    @ColumnInfo(name = "liquidationPrice")
    val liquidationPrice: BigDecimal?,
    @ColumnInfo(name = "profitAndLoss")
    val profitAndLoss: BigDecimal?,
    @ColumnInfo(name = "lendingFees")
    val lendingFees: BigDecimal?,
    @ColumnInfo(name = "marginId")
    val marginId: String?
)
