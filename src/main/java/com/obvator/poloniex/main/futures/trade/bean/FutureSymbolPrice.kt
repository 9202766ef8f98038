/*
 * Groups four optional BigDecimal prices for a futures symbol, each null until set.
 */
package com.obvator.poloniex.main.futures.trade.bean

import java.math.BigDecimal

data class FutureSymbolPrice(
    var tradePrice: BigDecimal? = null,
    var priceChgPct: BigDecimal? = null,
    var markPrice: BigDecimal? = null,
    var indexPrice: BigDecimal? = null
)
