/*
 * Ranks futures markets by the size of their price change, largest first, ignoring whether the
 * move was up or down.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import com.obvator.poloniex.main.futures.market.FutureMarketBean

class AbsPriceChangeDescendingComparator : Comparator<FutureMarketBean> {
    /**
     * Passing right before left reverses the order, and compareValues ranks null lowest, so
     * markets with no price change sort last.
     */
    override fun compare(
        left: FutureMarketBean, right: FutureMarketBean
    ) = compareValues(right.priceChange?.abs(), left.priceChange?.abs())

}
