/*
 * Groups the home page market lists by section; onlyShowHot is the only mutable field and defaults
 * to false.
 */
package com.obvator.poloniex.main.newhome

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean

data class HomePageMarketBeans(
    val newAssets: ArrayList<MarketBean>,
    val topGainers: ArrayList<MarketBean>,
    val topLosers: ArrayList<MarketBean>,
    val topAmounts: ArrayList<MarketBean>,
    val recommends: ArrayList<MarketBean>,
    var onlyShowHot: Boolean = false
)
