/*
 * Orders chart beans by their time field, earliest first, and uses compareValues for the ascending
 * comparison.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.TokenEconomyChartBean
import kotlin.comparisons.compareValues

class ChartTimeComparator : Comparator<TokenEconomyChartBean> {
    override fun compare(o1: TokenEconomyChartBean, o2: TokenEconomyChartBean): Int {
        return compareValues(o1.time, o2.time)
    }

}
