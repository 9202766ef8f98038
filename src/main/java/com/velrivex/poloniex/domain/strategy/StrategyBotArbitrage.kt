/*
 * Holds an arbitrage bot's profit counts, funding and an optional list of matched buy-sell order
 * pairs.
 */
package com.velrivex.poloniex.domain.strategy

/**
 * Money amounts are kept as strings, and matches and lastId may be null.
 */
data class StrategyBotArbitrage(
    val symbol: String,
    val allProfit: String,
    val profitNum24h: Int,
    val profitNumTotal: Int,
    val funding: String,//当前本金
    val matches:List<StrategyBotMatchOrderPair>?,
    val lastId: Long?,
    val totalCount: Int
)
