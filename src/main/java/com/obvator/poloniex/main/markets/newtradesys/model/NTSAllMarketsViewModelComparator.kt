package com.obvator.poloniex.main.markets.newtradesys.model

import com.velrivex.poloniex.domain.model.SymbolZone

// Orders zones by their numeric sort value, highest first.
class NTSAllMarketsViewModelComparator : Comparator<SymbolZone> {
    override fun compare(o1: SymbolZone, o2: SymbolZone): Int {
        return compareValues(o2.sort.toInt(), o1.sort.toInt())
    }
}
