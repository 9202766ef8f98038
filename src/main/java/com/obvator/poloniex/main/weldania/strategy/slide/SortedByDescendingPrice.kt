/*
 * Compares two MarketBean values by price, o1's price against o2's price converted to a double,
 * without swapping the beans.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.futures.trade.compareToParsedDouble
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean

class SortedByDescendingPrice : Comparator<MarketBean> {

    override fun compare(o1: MarketBean, o2: MarketBean): Int {
        return o1.price.compareToParsedDouble(o2.price.toDouble())
    }

}
