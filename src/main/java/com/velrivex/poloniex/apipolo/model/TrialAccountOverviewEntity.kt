/*
 * Holds three BigDecimal balance amounts: available, on hold and total.
 */
package com.velrivex.poloniex.apipolo.model

import java.math.BigDecimal

data class TrialAccountOverviewEntity(
    val availableBalance: BigDecimal,
    val holdBalance: BigDecimal,
    val totalBalance: BigDecimal
)
