/*
 * Sorts futures markets by signed price change, so the largest gains come first and the largest
 * losses come last.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import com.obvator.poloniex.main.futures.market.FutureMarketBean

/**
 * 降序排序
 */
class PriceChangeDescendingComparator : Comparator<FutureMarketBean> {
    /**
     * Swapping left and right reverses the natural order; null price changes compare lowest and
     * end up last.
     */
    override fun compare(
        left: FutureMarketBean, right: FutureMarketBean
    ) = compareValues(right.priceChange, left.priceChange)

}
