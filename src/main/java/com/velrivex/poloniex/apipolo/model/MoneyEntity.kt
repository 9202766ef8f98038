/*
 * Pairs an exact BigDecimal amount with its currency code string.
 */
package com.velrivex.poloniex.apipolo.model

import java.math.BigDecimal

data class MoneyEntity(
    val units :BigDecimal,
    val currency : String
)
