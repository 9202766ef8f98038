/*
 * Holds one symbol's remaining and maximum withdrawable amounts for its base and quote currencies,
 * plus profit as text.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * Every field except the four identifiers is nullable, with no defaults, so callers must pass and
 * check null explicitly.
 */
data class WeldaNiaMaxWithdrawal(
    val id: String,
    val symbol: String,
    val baseCurrency: String,
    val quoteCurrency: String,
    val baseRemainAmount: BigDecimal?,
    val quoteRemainAmount: BigDecimal?,
    val baseMaxWithdrawal: BigDecimal?,
    val quoteMaxWithdrawal: BigDecimal?,
    val totalProfit: String?
)
