/*
 * Orders proportion beans by unlock progress, largest first. It compares o2 against o1, which
 * reverses the ascending order that compareValues would give.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.ProportionBean
import kotlin.comparisons.compareValues

class UnlockProgressDescending2 : Comparator<ProportionBean> {
    /**
     * ascending 升序（从小到大） descending 降序（从大到小）
     */
    override fun compare(o1: ProportionBean, o2: ProportionBean): Int {
        return compareValues(o2.unLockProgress, o1.unLockProgress)
    }
}
