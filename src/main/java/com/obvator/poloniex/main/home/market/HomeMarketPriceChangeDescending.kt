/*
 * Sorts futures market entries by signed price change, highest first, with missing values placed
 * last.
 */
package com.obvator.poloniex.main.home.market

import com.obvator.poloniex.main.futures.market.FutureMarketBean

class HomeMarketPriceChangeDescending : Comparator<FutureMarketBean> {
    override fun compare(a: FutureMarketBean, b: FutureMarketBean): Int =
        compareValues(b.priceChange, a.priceChange)
}
