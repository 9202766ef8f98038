/*
 * Orders market beans by volume, largest first.
 */
package com.obvator.poloniex.main.search

import com.obvator.poloniex.main.search.bean.GlobalSearchMarketListBean
import java.math.BigDecimal

class SpotVolumeComparator : Comparator<GlobalSearchMarketListBean> {

    override fun compare(o1: GlobalSearchMarketListBean, o2: GlobalSearchMarketListBean): Int {

        // Operands are swapped for descending order; null volume counts as zero.
        return (o2.volume ?: BigDecimal.ZERO).compareTo(o1.volume ?: BigDecimal.ZERO)
    }
}
