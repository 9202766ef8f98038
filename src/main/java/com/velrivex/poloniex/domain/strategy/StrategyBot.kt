package com.velrivex.poloniex.domain.strategy

/**
 * One bot of the bot list; closeType is the code of the reason it was closed, null while it runs.
 */
data class StrategyBot(
    val id: Long = 0,
    val symbol: String = "",
    val symbolName: String? = null,
    val closeType: Int? = null
)
