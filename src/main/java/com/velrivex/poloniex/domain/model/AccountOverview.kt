/*
 * Holds three balance figures as strings, with no defaults or checks.
 */
package com.velrivex.poloniex.domain.model

data class AccountOverview(
    val availableBalance: String,
    val holdBalance: String,
    val totalBalance: String,
)
