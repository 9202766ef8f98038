/*
 * Snapshot of one strategy's position: direction as an integer, and profit, margin, risk and
 * prices as strings that callers must parse.
 */
package com.velrivex.poloniex.domain.strategy

data class StrategyPosition(
    val strategyId: Long,
    val symbol: String,
    val direction: Int,
    val unrealProfit: String,
    val profitRate: String,
    val positionAmount: String,
    val volume: String,
    val positionMargin: String,
    val riskRate: String,
    val openPrice: String,
    val marketPrice: String,
    val liquidationPrice: String
)
