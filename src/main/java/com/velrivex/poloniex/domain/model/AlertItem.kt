/*
 * Pairs a currency pair id with a rate and a plain-text trend.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class AlertItem(
    val currencyPairId: Int,
    val rate: BigDecimal,
    val trend: String
)
