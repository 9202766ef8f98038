/*
 * Pairs a BigDecimal rate with base and quote codes, plus a success flag.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class ConversionRate(
    val success: Boolean,
    val rate: BigDecimal,
    val base: String,
    val quote: String
)
