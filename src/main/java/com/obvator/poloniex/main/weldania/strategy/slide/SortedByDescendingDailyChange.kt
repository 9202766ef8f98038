/*
 * Compares two MarketBean values by daily change with o1 as the receiver, the argument order that
 * SortedByDailyChange reverses.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.futures.trade.compareToParsedDouble
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean

class SortedByDescendingDailyChange : Comparator<MarketBean> {

    override fun compare(o1: MarketBean, o2: MarketBean): Int {
        return o1.dailyChange.compareToParsedDouble(o2.dailyChange.toDouble())
    }

}
