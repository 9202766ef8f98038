/*
 * Orders SymbolInfo by tradableStartTime parsed as Long, earliest first; a non-numeric value makes
 * toLong throw NumberFormatException.
 */
package com.obvator.poloniex.main.home

import com.velrivex.poloniex.domain.model.SymbolInfo
import kotlin.comparisons.compareValues

// 按时间升序
class TradableStartTimeComparator : Comparator<SymbolInfo> {
    override fun compare(o1: SymbolInfo, o2: SymbolInfo): Int {
        return compareValues(o1.tradableStartTime.toLong(), o2.tradableStartTime.toLong())
    }
}
