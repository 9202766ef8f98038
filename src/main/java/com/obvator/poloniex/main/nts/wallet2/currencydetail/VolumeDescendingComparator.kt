/*
 * Orders currency pairs by the sum of base and quote volume, largest first, because compareValues
 * receives the second pair's total before the first's.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.CurrencyPair

internal class VolumeDescendingComparator : Comparator<CurrencyPair> {
    override fun compare(p1: CurrencyPair, p2: CurrencyPair): Int {
        val volume1 = p1.baseVolume + p1.quoteVolume
        val volume2 = p2.baseVolume + p2.quoteVolume
        return compareValues(volume2, volume1)
    }
}
