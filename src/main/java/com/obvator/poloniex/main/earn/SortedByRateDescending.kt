/*
 * Orders earn product items by rate, highest first, by comparing the second item's rate to the
 * first's as doubles.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import java.util.Comparator
import kotlin.comparisons.compareValues

class SortedByRateDescending : Comparator<SpotEarnProductItem> {
    override fun compare(o1: SpotEarnProductItem, o2: SpotEarnProductItem): Int {
        return compareValues(o2.rate.toDouble(), o1.rate.toDouble())
    }
}
