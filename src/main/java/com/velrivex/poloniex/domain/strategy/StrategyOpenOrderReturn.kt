/*
 * Holds a strategy's open orders split into buy and sell lists, with symbol, per-order amount and
 * current price kept as strings.
 */
package com.velrivex.poloniex.domain.strategy

data class StrategyOpenOrderReturn(
    val symbol: String,
    val singleAmount: String,
    val curPrice: String,
    val buys: List<StrategyOpenOrder>,
    val sells: List<StrategyOpenOrder>
) {
    /**
     * Recomputed on each read, so it always matches both lists.
     */
    val totalCount: Int
        get() = buys.size + sells.size
}
