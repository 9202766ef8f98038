package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * One spot grid strategy as the open-grids and grid-history endpoints list it. state 0 is pending;
 * createTime is epoch milliseconds and duration the running time in milliseconds. iconUrl is not
 * sent: the running list fills it from the base currency.
 */
data class WeldaNiaStrategyOrderBean(
    val id: String? = null,
    val symbol: String? = null,
    val baseCurrency: String? = null,
    val quoteCurrency: String? = null,
    val state: Int = 0,
    val createTime: Long = 0,
    val duration: Long = 0,
    val baseInvestmentAmount: BigDecimal? = null,
    val quoteInvestmentAmount: BigDecimal? = null,
    val totalProfit: BigDecimal? = null,
    val totalProfitRate: String? = null,
    val matchedProfitAmount: BigDecimal? = null,
    var iconUrl: String? = null,
)
