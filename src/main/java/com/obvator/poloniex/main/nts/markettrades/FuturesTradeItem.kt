/*
 * Bundles one futures recent deal with a price scale and an amount scale.
 */
package com.obvator.poloniex.main.nts.markettrades

import com.velrivex.poloniex.domain.model.KuMexRecentDeal

data class FuturesTradeItem(
    val tradeData: KuMexRecentDeal,
    val priceScale: Int,
    val amountScale: Int
)
