/*
 * Pairs a symbol's id and name with its maker and taker rates as strings.
 */
package com.velrivex.poloniex.domain.model

data class SymbolRateInfo(
    val symbolId: Int,
    val symbolName: String,
    val makerRate: String,
    val takerRate: String
)
