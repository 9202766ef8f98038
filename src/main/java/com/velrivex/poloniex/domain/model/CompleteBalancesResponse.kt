/*
 * Wraps complete balances keyed by string and derives whether futures totals are available.
 */
package com.velrivex.poloniex.domain.model

data class CompleteBalancesResponse(val completeBalances: Map<String, CompleteBalance>) {
    /**
     * True when no entry has a futures total, which includes an empty map.
     */
    val futuresUnavailable: Boolean
        get() {
            return completeBalances.values
                .mapNotNull { it.futuresTotal }
                .isEmpty()
        }
}
