/*
 * Orders earn products by maximum rate, highest first, comparing the rates as doubles so that
 * equal rates tie.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProduct
import java.util.Comparator
import kotlin.comparisons.compareValues

class SortedByMaxRateDescending : Comparator<SpotEarnProduct> {
    override fun compare(o1: SpotEarnProduct, o2: SpotEarnProduct): Int {
        return compareValues(o2.maxRate.toDouble(), o1.maxRate.toDouble())
    }
}
