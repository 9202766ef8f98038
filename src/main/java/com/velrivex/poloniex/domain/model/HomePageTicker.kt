/*
 * Groups home ticker items into five non-null lists: new assets, gainers, losers, top amounts and
 * recommendations.
 */
package com.velrivex.poloniex.domain.model

data class HomePageTicker(
    val newAssets: List<HomeTickerItem>,
    val topGainers: List<HomeTickerItem>,
    val topLosers: List<HomeTickerItem>,
    val topAmounts: List<HomeTickerItem>,
    val recommends: List<HomeTickerItem>
)
