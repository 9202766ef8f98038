/*
 * Four market list categories: trending, gainers, new and losers.
 */
package com.obvator.poloniex.main.newhome.markets

enum class HomeMarketType {
    TRENDING,
    GAINERS,
    NEW,
    LOSERS,
}
