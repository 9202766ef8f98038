/*
 * Pairs a taker and a maker fee rate, both kept as strings.
 */
package com.velrivex.poloniex.domain.future

data class UserFeeRate(
        val takerFeeRate: String,
        val makerFeeRate: String
)
