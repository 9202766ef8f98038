/*
 * Holds three separate balance items for the available, hold and total amounts.
 */
package com.velrivex.poloniex.domain.model

data class TrialAccountOverview(
        val availableBalance: CompleteBalanceItem,
        val holdBalance: CompleteBalanceItem,
        val totalBalance: CompleteBalanceItem
)
