/*
 * Orders MarketBean values by daily change, reading o2 against o1, so the order runs opposite to
 * SortedByDescendingDailyChange.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.obvator.poloniex.main.futures.trade.compareToParsedDouble
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean

class SortedByDailyChange : Comparator<MarketBean> {

    override fun compare(o1: MarketBean, o2: MarketBean): Int {
        return o2.dailyChange.compareToParsedDouble(o1.dailyChange.toDouble())
    }

}
