/*
 * Sorts MarketBean values by symbol from last to first; compareValues puts any null symbols last.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean

class SortedByDescendingSymbol : Comparator<MarketBean> {

    override fun compare(o1: MarketBean, o2: MarketBean): Int {
        return compareValues(o2.symbol, o1.symbol)
    }

}
