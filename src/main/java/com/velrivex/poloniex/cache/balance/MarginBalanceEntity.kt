/*
 * Room row in margin_balance holding an account-wide margin summary, with amounts as text and
 * margin call and liquidation flags as booleans.
 */
package com.velrivex.poloniex.cache.balance

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "margin_balance")
data class MarginBalanceEntity(
    val hasMarginPositions: Boolean,
    val totalMarginValue: String,
    val currencyAvailableBalances: String?,
    val pl: String,
    val lendingFees: String,
    val netValue: String,
    val totalBorrowedValue: String,
    val initialMargin: String,
    val maintenanceMargin: String,
    val currentMargin: String,
    val marginCall: Boolean,
    val liquidation: Boolean,
    @PrimaryKey(autoGenerate = true) val marginBalanceId: Int? = 0
)
