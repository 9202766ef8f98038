/*
 * Groups a futures account's balance figures, each as a CompleteBalanceItem, together with its
 * trial account overview.
 */
package com.velrivex.poloniex.domain.model

data class FuturesBalance(
    val unrealisedPNL: CompleteBalanceItem,
    val frozenFunds: CompleteBalanceItem,
    val accountEquity: CompleteBalanceItem,
    val positionMargin: CompleteBalanceItem,
    val orderMargin: CompleteBalanceItem,
    val availableBalance: CompleteBalanceItem,
    val realAvailableBalance: CompleteBalanceItem,
    val trialAccountOverview: TrialAccountOverview
)
