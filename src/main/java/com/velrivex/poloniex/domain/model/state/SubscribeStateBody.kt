/*
 * Immutable data holder of a currency, an optional blockchain defaulting to null, a list of
 * channel-type integers and an integer type.
 */
package com.velrivex.poloniex.domain.model.state

data class SubscribeStateBody(
    val currency: String,
    val blockchain: String? = null,
    val channelType: List<Int>,
    val type: Int,
)
