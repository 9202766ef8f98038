package com.velrivex.poloniex.domain.strategy

/**
 * One bot of the bot list; closeType is the code of the reason it was closed, null while it runs.
 */
data class StrategyBot(
    val id: Long = 0,
    val symbol: String = "",
    var symbolName: String? = null,
    val closeType: Int? = null
) {
    // The coin icon URL, set by the list screen once the symbol's market is known.
    var icon: String? = null
}
