/*
 * Orders symbol zones by their sort value as an integer, largest first, so 5 comes before 2.
 */
package com.obvator.poloniex.main.nts.slide.model

import com.velrivex.poloniex.domain.model.SymbolZone

class SymbolZoneSortDescending : Comparator<SymbolZone> {

    override fun compare(o1: SymbolZone, o2: SymbolZone): Int {
        return compareValues(o2.sort.toInt(), o1.sort.toInt())
    }
}
