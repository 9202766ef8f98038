/*
 * Holds one currency's withdrawal limit with its used and remaining amounts.
 */
package com.velrivex.poloniex.apipolo.model

import java.math.BigDecimal

data class WithdrawalLimitInfoEntity(
    val currency: String,
    val limit: BigDecimal,
    val used: BigDecimal,
    val remaining: BigDecimal
)
