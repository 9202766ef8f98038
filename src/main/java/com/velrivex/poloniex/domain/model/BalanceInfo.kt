/*
 * Account balance figures kept as strings plus a numeric balance, with a nested trial account
 * overview, where realAvailableBalance and pnl may be null.
 */
package com.velrivex.poloniex.domain.model

data class BalanceInfo(
    val accountEquity: String,
    val availableBalance: String,
    val currency: String,
    val frozenFunds: String,
    val orderMargin: String,
    val positionMargin: String,
    val unrealisedPNL: String,
    val realAvailableBalance: String?,
    val balance: Double,
    val trialAccountOverview: AccountOverview,
    val pnl: String?
)
