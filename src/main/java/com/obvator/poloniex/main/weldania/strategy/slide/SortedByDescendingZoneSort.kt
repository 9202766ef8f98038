/*
 * Orders SymbolZone values by their sort field, highest first; sorts 3, 7, 5 come out as 7, 5, 3.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.SymbolZone

class SortedByDescendingZoneSort : Comparator<SymbolZone> {
    override fun compare(a: SymbolZone, b: SymbolZone) = compareValues(b.sort.toInt(), a.sort.toInt())
}
