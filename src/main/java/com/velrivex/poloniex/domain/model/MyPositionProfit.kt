/*
 * Holds a total profit string alongside per-position profit entries.
 */
package com.velrivex.poloniex.domain.model

data class MyPositionProfit(
    val totalProfit:String,
    val holdingPositionProfit:List<HoldingPositionProfit>
)
