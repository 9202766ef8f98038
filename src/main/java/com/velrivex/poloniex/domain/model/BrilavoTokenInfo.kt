/*
 * Pairs a token name with its exchange ratio, both kept as plain strings.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoTokenInfo(
    val tokenName: String = "",
    val exchangeRatio: String = ""
)
