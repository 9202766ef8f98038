/*
 * Sorts the list of currency and flag pairs in place with CoinComparator and returns the same list
 * object, not a copy.
 */
package com.obvator.poloniex.main.deposit.list

import com.velrivex.poloniex.domain.model.Currency
import io.reactivex.functions.Function
import java.util.Collections

internal object CoinSortFunction : Function<MutableList<Pair<Currency, Boolean>>, MutableList<Pair<Currency, Boolean>>> {
    override fun apply(it: MutableList<Pair<Currency, Boolean>>): MutableList<Pair<Currency, Boolean>> {
        Collections.sort(it, CoinComparator)
        return it
    }
}
