/*
 * Maps the futures_balance table in Room, with one row of account balance figures per currency.
 * Each figure is stored twice: once in the column named for it and once in a paired column with
 * the Btc suffix.
 */
package com.velrivex.poloniex.cache.futuresbalance

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * currency is the primary key, so the table holds at most one row per currency, and
 * FuturesBalanceDao.deleteAll empties it in one statement. Every figure column is a nullable
 * BigDecimal, so a missing value is stored as null rather than as zero. The available, real
 * available and trial columns are separate, and the code enforces no relation between them.
 */
@Entity(tableName = "futures_balance")
data class FuturesBalanceEntity(
    @PrimaryKey
    @ColumnInfo(name = "currency")
    val currency: String,
    @ColumnInfo(name = "unrealisedPNL")
    val unrealisedPNL: BigDecimal?,
    @ColumnInfo(name = "unrealisedPNLBtc")
    val unrealisedPNLBtc: BigDecimal?,
    @ColumnInfo(name = "frozenFunds")
    val frozenFunds: BigDecimal?,
    @ColumnInfo(name = "frozenFundsBtc")
    val frozenFundsBtc: BigDecimal?,
    @ColumnInfo(name = "accountEquity")
    val accountEquity: BigDecimal?,
    @ColumnInfo(name = "accountEquityBtc")
    val accountEquityBtc: BigDecimal?,
    @ColumnInfo(name = "positionMargin")
    val positionMargin: BigDecimal?,
    @ColumnInfo(name = "positionMarginBtc")
    val positionMarginBtc: BigDecimal?,
    @ColumnInfo(name = "orderMargin")
    val orderMargin: BigDecimal?,
    @ColumnInfo(name = "orderMarginBtc")
    val orderMarginBtc: BigDecimal?,
    @ColumnInfo(name = "availableBalance")
    val availableBalance: BigDecimal?,
    @ColumnInfo(name = "availableBalanceBtc")
    val availableBalanceBtc: BigDecimal?,
    @ColumnInfo(name = "realAvailableBalance")
    val realAvailableBalance: BigDecimal?,
    @ColumnInfo(name = "realAvailableBalanceBtc")
    val realAvailableBalanceBtc: BigDecimal?,
    @ColumnInfo(name = "trialAvailableBalance")
    val trialAvailableBalance: BigDecimal?,
    @ColumnInfo(name = "trialAvailableBalanceBtc")
    val trialAvailableBalanceBtc: BigDecimal?,
    @ColumnInfo(name = "trialHoldBalance")
    val trialHoldBalance: BigDecimal?,
    @ColumnInfo(name = "trialHoldBalanceBtc")
    val trialHoldBalanceBtc: BigDecimal?,
    @ColumnInfo(name = "trialTotalBalance")
    val trialTotalBalance: BigDecimal?,
    @ColumnInfo(name = "trialTotalBalanceBtc")
    val trialTotalBalanceBtc: BigDecimal?
)
