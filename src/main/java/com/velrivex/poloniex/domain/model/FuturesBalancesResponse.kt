/*
 * Holds futures balances keyed by string; the whole map may be null.
 */
package com.velrivex.poloniex.domain.model

data class FuturesBalancesResponse(
    val futuresBalances: Map<String, FuturesBalance>?
)
