package com.velrivex.poloniex.domain.strategy

/**
 * One bot of the bot list; closeType is the code of the reason it was closed, null while it runs.
 * Prices are the server's decimal strings; a price type of 2 means the mark price, 1 the last price.
 */
data class StrategyBot(
    val id: Long = 0,
    val symbol: String = "",
    var symbolName: String? = null,
    val closeType: Int? = null,
    val minPrice: String = "0",
    val maxPrice: String = "0",
    val trendType: Int = 0,
    val runType: Int = 0,
    val gridNum: Int = 0,
    val lever: Int = 1,
    val triggerPrice: String? = null,
    val triggerPriceType: Int = 0,
    val takeProfitPrice: String? = null,
    val takeProfitPriceType: Int = 0,
    val stopLossPrice: String? = null,
    val stopLossPriceType: Int = 0
) {
    // The coin icon URL, set by the list screen once the symbol's market is known.
    var icon: String? = null
}
