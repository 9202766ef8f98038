/*
 * Groups four ticker lists: core assets, new assets, top gainers and top losers.
 */
package com.velrivex.poloniex.domain.model

data class HomeMarkets(
    val coreAssets: List<Ticker>,
    val newAssets: List<Ticker>,
    val topGainers: List<Ticker>,
    val topLosers: List<Ticker>
)
