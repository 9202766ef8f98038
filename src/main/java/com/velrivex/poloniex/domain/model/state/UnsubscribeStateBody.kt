/*
 * Immutable data holder of a currency, an optional blockchain defaulting to null and an integer
 * type, with no channel list.
 */
package com.velrivex.poloniex.domain.model.state

data class UnsubscribeStateBody(
    val currency: String,
    val blockchain: String? = null,
    val type: Int,
)
