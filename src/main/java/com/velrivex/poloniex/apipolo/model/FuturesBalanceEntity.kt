/*
 * Holds one futures account's balance figures as exact BigDecimal values.
 */
package com.velrivex.poloniex.apipolo.model

import java.math.BigDecimal

/**
 * Only realAvailableBalance and trialAccountOverview may be null; every other figure is required.
 */
data class FuturesBalanceEntity(
    val unrealisedPNL: BigDecimal,
    val frozenFunds: BigDecimal,
    val accountEquity: BigDecimal,
    val positionMargin: BigDecimal,
    val orderMargin: BigDecimal,
    val availableBalance: BigDecimal,
    val realAvailableBalance: BigDecimal?,
    val trialAccountOverview: TrialAccountOverviewEntity?
)
