/*
 * Carries one symbol's price, quantity and amount limits and scales as plain strings, doing no
 * parsing or validation itself.
 */
package com.velrivex.poloniex.domain.model

/**
 * The "0.0" defaults apply only when the market percent arguments are omitted; passing null
 * explicitly stores null.
 */
data class TradeLimit(
    val symbol: String,
    val priceScale: String,
    val quantityScale: String,
    val amountScale: String,
    val buyPriceMinPercent: String,
    val buyPriceMaxPercent: String,
    val sellPriceMinPercent: String,
    val sellPriceMaxPercent: String,
    val minQuantity: String,
    val minAmount: String,
    val scales: List<String>,
    // 市价单买卖最大百分比，默认0.0
    val marketBuyPriceMaxPercent: String? = "0.0",
    val marketSellPriceMaxPercent: String? = "0.0"
)
