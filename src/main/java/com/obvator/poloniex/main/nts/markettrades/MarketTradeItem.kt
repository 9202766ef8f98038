/*
 * Bundles one recent trade with the scale its price is formatted with, plus an amount scale.
 */
package com.obvator.poloniex.main.nts.markettrades

import com.velrivex.poloniex.domain.model.NTSRecentTrade

data class MarketTradeItem(
    val tradeData: NTSRecentTrade,
    val priceScale: Int,
    val amountScale: Int
)
