package com.obvator.poloniex.main.activity.search

import com.velrivex.poloniex.domain.model.SymbolInfo

/**
 * Orders pairs by their spot sort order, as the search list shows them.
 */
class SymbolInfoComparator : Comparator<SymbolInfo> {
    override fun compare(o1: SymbolInfo, o2: SymbolInfo): Int = o1.sort.toInt().compareTo(o2.sort.toInt())
}
