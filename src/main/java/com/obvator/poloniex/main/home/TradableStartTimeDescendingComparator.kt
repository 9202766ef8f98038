/*
 * Orders SymbolInfo by tradableStartTime as Long, latest first, so "200" comes before "100"; a
 * non-numeric value throws NumberFormatException.
 */
package com.obvator.poloniex.main.home

import com.velrivex.poloniex.domain.model.SymbolInfo
import kotlin.comparisons.compareValues

//按时间降序
class TradableStartTimeDescendingComparator : Comparator<SymbolInfo> {
    override fun compare(o1: SymbolInfo, o2: SymbolInfo): Int {
        return compareValues(o2.tradableStartTime.toLong(), o1.tradableStartTime.toLong())
    }
}
