/*
 * Three maps of BigDecimal amounts, each keyed by a string.
 */
package com.velrivex.poloniex.apipolo.model

import java.math.BigDecimal

/**
 * BigDecimal keeps amounts exact, unlike Double.
 */
data class DepositBalanceEntity(
    val balances: Map<String, BigDecimal>,
    val onOrders: Map<String, BigDecimal>,
    val btcValues: Map<String, BigDecimal>
)
