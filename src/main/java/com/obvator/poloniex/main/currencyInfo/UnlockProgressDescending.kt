/*
 * Sorts proportion beans by unlock progress, largest first, because the two arguments are swapped
 * when passed to compareValues.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.ProportionBean
import kotlin.comparisons.compareValues

class UnlockProgressDescending : Comparator<ProportionBean> {
    override fun compare(o1: ProportionBean, o2: ProportionBean): Int {
        return compareValues(o2.unLockProgress,o1.unLockProgress)
    }
}
