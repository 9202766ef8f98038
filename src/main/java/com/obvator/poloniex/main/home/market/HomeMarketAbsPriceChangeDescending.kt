/*
 * Sorts futures market entries by the absolute size of their price change, largest first, with
 * missing values last.
 */
package com.obvator.poloniex.main.home.market

import com.obvator.poloniex.main.futures.market.FutureMarketBean

class HomeMarketAbsPriceChangeDescending : Comparator<FutureMarketBean> {
    override fun compare(a: FutureMarketBean, b: FutureMarketBean): Int =
        compareValues(b.priceChange?.abs(), a.priceChange?.abs())
}
