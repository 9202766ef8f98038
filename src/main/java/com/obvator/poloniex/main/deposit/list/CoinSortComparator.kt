package com.obvator.poloniex.main.deposit.list

import com.velrivex.poloniex.domain.model.Currency

/**
 * Orders coin pairs so that those flagged `false` come before those flagged `true`.
 */
internal object CoinSortComparator : Comparator<kotlin.Pair<Currency, Boolean>> {

    /**
     * Only the flag is compared, so a stable sort keeps the input order within each group. For
     * example, (A,true), (B,false), (C,true) sorts to B, A, C.
     */
    override fun compare(lhs: kotlin.Pair<Currency, Boolean>, rhs: kotlin.Pair<Currency, Boolean>): Int {
        return when {
            lhs.second == rhs.second -> 0 // Same flag on both sides
            lhs.second -> 1 // A true flag sorts after a false one
            else -> -1
        }
    }
}
