/*
 * Orders allocation beans by amount, smallest first, so a sort that uses this comparator lists
 * allocations in ascending amount.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.AllocationBean
import kotlin.comparisons.compareValues

class AllocationAmountComparator : Comparator<AllocationBean> {
    override fun compare(o1: AllocationBean, o2: AllocationBean): Int {
        return compareValues(o1.amount, o2.amount);
    }

}
