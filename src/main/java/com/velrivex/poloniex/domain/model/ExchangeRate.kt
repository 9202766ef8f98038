/*
 * Pairs a pair string with its rate, both kept as text, not numbers.
 */
package com.velrivex.poloniex.domain.model

data class ExchangeRate(
    val pair: String,
    val rate: String
)
